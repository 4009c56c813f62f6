/*
 * Wraps a native sync layer result held by a long handle and exposes its edit results, layer id
 * and table name, each read through a static native call keyed by that handle. Instances come only
 * from the factory, which adopts a handle the native side already created. The native object is
 * freed by close, dispose or, as a fallback, the finalizer; an AtomicBoolean makes sure
 * nativeDestroy runs at most once across all three.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreSyncLayerResult implements Closeable {
    protected long mHandle;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    protected CoreSyncLayerResult() {
    }

    /**
     * Returns null for a zero handle, so callers must check the result. Otherwise the new object
     * takes ownership of the handle and destroys it when disposed.
     */
    public static CoreSyncLayerResult createCoreSyncLayerResultFromHandle(long handle) {
        CoreSyncLayerResult object = null;
        if (handle != 0) {
            object = new CoreSyncLayerResult();
            if (object.mHandle != 0)
                nativeDestroy(object.mHandle);
            object.mHandle = handle;
        }
        return object;
    }

    public long getHandle() {
        return mHandle;
    }

    public CoreArray getEditResults() {
        return CoreArray.createFromHandle(
                nativeGetEditResults(
                        getHandle()
                )
        );
    }

    public long getLayerId() {
        return nativeGetLayerId(getHandle());
    }

    /**
     * The native side returns the name as UTF-8 bytes; a null array means no name and yields null
     * rather than an empty string.
     */
    public String getTableName() {
        byte[] byteArray;
        byteArray = nativeGetTableName(getHandle());
        if (byteArray != null) {
            return new String(byteArray, StandardCharsets.UTF_8);
        }
        return null;
    }

    /**
     * Override finalize method in case user fails to dispose object correctly.
     * Calls same dispose method.
     */
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception ex) {
            System.err.println(
                    "Error - exception thrown in finalizer of CoreSyncLayerResult.\n" +
                            ex.getMessage());
            ex.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    /**
     * Closes the object.
     */
    public void close() {
        dispose();
    }

    /**
     * Disposes the object.
     */
    public void dispose() {
        disposeInner();
    }

    private void disposeInner() {
        // Only the first caller flips the flag, so a second dispose, or a finalizer that runs
        // after an explicit dispose, does nothing. Zeroing mHandle afterwards makes later
        // getHandle calls return 0.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            mHandle = 0;
        }
    }

    protected static native void nativeDestroy(long handle);

    private static native long nativeGetEditResults(long handle);

    private static native long nativeGetLayerId(long handle);

    private static native byte[] nativeGetTableName(long handle);

    static {
        // Runs once when the class loads, so the environment is initialized before any native
        // method here can be called.
        ArcGISEnvironment.initialize();
    }
}
