/*
 * Exposes property-key strings read from native code through static getters, plus a disposable
 * wrapper around a native handle. Each static getter needs no instance: it fetches a byte array
 * and decodes it as UTF-8, or returns null when native code returns null. Instances come from the
 * factory, which adopts a handle. That handle is released once, by whichever of close, dispose or
 * finalize runs first.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreLocationSourcePropertiesKeys implements Closeable {
    /**
     * Native handle owned by this object; 0 means there is none, which includes the state after
     * disposal.
     */
    protected long mHandle;

    protected CoreLocationSourcePropertiesKeys() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreLocationSourcePropertiesKeys createCoreLocationSourcePropertiesKeysFromHandle(long handle) {
        CoreLocationSourcePropertiesKeys result = null;
        if (handle != 0) {
            result = new CoreLocationSourcePropertiesKeys();
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public long getHandle() {
        return mHandle;
    }

    public static String getPositionSource() {
        byte[] bytes = nativeGetPositionSource();
        // Native code returns raw bytes, so the charset is fixed here as UTF-8, and the other key
        // getters do the same.
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public static String getSatelliteCount() {
        byte[] bytes = nativeGetSatelliteCount();
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public static String getFloor() {
        byte[] bytes = nativeGetFloor();
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public static String getFloorLevelId() {
        byte[] bytes = nativeGetFloorLevelId();
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public static String getTransmitterCount() {
        byte[] bytes = nativeGetTransmitterCount();
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            // The exception is logged instead of rethrown, so the finally block still runs the
            // superclass finalizer.
            System.err.println("Error - exception thrown in finalizer of CoreLocationSourcePropertiesKeys.\n" + e.getMessage());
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
            // After zeroing, getHandle reports 0, so later calls through this object no longer
            // carry the released handle.
            mHandle = 0;
        }
    }

    protected static native void nativeDestroy(long handle);

    private static native byte[] nativeGetPositionSource();

    private static native byte[] nativeGetSatelliteCount();

    private static native byte[] nativeGetFloor();

    private static native byte[] nativeGetFloorLevelId();

    private static native byte[] nativeGetTransmitterCount();

    /**
     * compareAndSet on this flag lets close and dispose be called from different threads while
     * only one of them performs the release.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        // Runs environment setup during class initialization, which completes before any static
        // native method of this class can be called.
        ArcGISEnvironment.initialize();
    }
}
