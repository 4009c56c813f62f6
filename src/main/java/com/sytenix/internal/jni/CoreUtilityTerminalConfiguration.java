/*
 * Wraps a native terminal configuration handle and exposes its paths, default path,
 * directionality, name, id and terminals. The collection getters return CoreArray wrappers, and
 * the default path comes back as a CoreUtilityTerminalConfigurationPath. Directionality is
 * returned as an enum constant and the name as UTF-8 text. Every getter passes mHandle to native
 * code, so values are read from the live native object until disposal sets the handle to 0.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreUtilityTerminalConfiguration implements Closeable {
    protected long mHandle;

    protected CoreUtilityTerminalConfiguration() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreUtilityTerminalConfiguration createCoreUtilityTerminalConfigurationFromHandle(long handle) {
        // Handle 0 returns null; a nonzero handle is adopted and later destroyed by this wrapper.
        CoreUtilityTerminalConfiguration result = null;
        if (handle != 0) {
            result = new CoreUtilityTerminalConfiguration();
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public long getHandle() {
        return mHandle;
    }

    public CoreArray getConfigurationPaths() {
        return CoreArray.createFromHandle(nativeGetConfigurationPaths(getHandle()));
    }

    public CoreUtilityTerminalConfigurationPath getDefaultConfigurationPath() {
        // Returns null when native code returns 0; otherwise it returns a new path wrapper on each
        // call, which owns that handle.
        return CoreUtilityTerminalConfigurationPath.createCoreUtilityTerminalConfigurationPathFromHandle(nativeGetDefaultConfigurationPath(getHandle()));
    }

    public CoreUtilityTerminalDirectionality getDirectionality() {
        // The raw int from native code is converted through the enum's fromValue.
        return CoreUtilityTerminalDirectionality.fromValue(nativeGetDirectionality(getHandle()));
    }

    public String getName() {
        byte[] bytes = nativeGetName(getHandle());
        // Null bytes stay null; other bytes are decoded as UTF-8.
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public int getTerminalConfigurationId() {
        return nativeGetTerminalConfigurationId(getHandle());
    }

    public CoreArray getTerminals() {
        return CoreArray.createFromHandle(nativeGetTerminals(getHandle()));
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            // The exception is printed and swallowed, so super.finalize still runs in finally.
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreUtilityTerminalConfiguration.\n" + e.getMessage());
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
            // Later getters then pass 0 rather than the destroyed pointer.
            mHandle = 0;
        }
    }

    protected static native void nativeDestroy(long handle);

    private static native long nativeGetConfigurationPaths(long handle);

    private static native long nativeGetDefaultConfigurationPath(long handle);

    private static native int nativeGetDirectionality(long handle);

    private static native byte[] nativeGetName(long handle);

    private static native int nativeGetTerminalConfigurationId(long handle);

    private static native long nativeGetTerminals(long handle);

    /**
     * Set once by compareAndSet and never reset, so the handle is destroyed at most once.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        // Class initialization runs this before any native method of this class can be called.
        ArcGISEnvironment.initialize();
    }
}
