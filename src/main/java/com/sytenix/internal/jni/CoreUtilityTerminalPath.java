/*
 * Wraps a native terminal-path object behind a long handle that this class owns and frees at most
 * once. Instances come only from the static factory, which adopts a handle produced elsewhere. The
 * two terminal getters ask native code for the path's ends and wrap each result in a new
 * CoreUtilityTerminal. Close, dispose and finalization all end in one guarded method that destroys
 * the handle and sets it to 0.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreUtilityTerminalPath implements Closeable {
    /**
     * Native pointer owned by this wrapper; 0 means there is none or it has already been freed.
     */
    protected long mHandle;

    protected CoreUtilityTerminalPath() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreUtilityTerminalPath createCoreUtilityTerminalPathFromHandle(long handle) {
        CoreUtilityTerminalPath result = null;
        if (handle != 0) {
            result = new CoreUtilityTerminalPath();
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public long getHandle() {
        return mHandle;
    }

    /**
     * Each call builds a separate terminal wrapper, which the caller owns and should close.
     */
    public CoreUtilityTerminal getFromTerminal() {
        return CoreUtilityTerminal.createCoreUtilityTerminalFromHandle(nativeGetFromTerminal(getHandle()));
    }

    public CoreUtilityTerminal getToTerminal() {
        return CoreUtilityTerminal.createCoreUtilityTerminalFromHandle(nativeGetToTerminal(getHandle()));
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreUtilityTerminalPath.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    @Override
    public void close() {
        dispose();
    }

    public void dispose() {
        disposeInner();
    }

    private void disposeInner() {
        // Only the first dispose, close or finalize frees the handle.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0)
                nativeDestroy(getHandle());
            // Zeroing after the destroy means later getters pass 0 to native code rather than a
            // freed pointer.
            mHandle = 0;
        }
    }

    protected static native void nativeDestroy(long handle);

    private static native long nativeGetFromTerminal(long handle);

    private static native long nativeGetToTerminal(long handle);

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        ArcGISEnvironment.initialize();
    }
}
