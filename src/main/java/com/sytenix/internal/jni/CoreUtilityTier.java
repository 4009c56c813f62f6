package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreUtilityTier implements Closeable, CoreInstanceId {
    protected long mHandle;

    protected CoreUtilityTier() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreUtilityTier createCoreUtilityTierFromHandle(long handle) {
        CoreUtilityTier result = null;
        if (handle != 0) {
            result = new CoreUtilityTier();
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public long getHandle() {
        return mHandle;
    }

    public String getName() {
        byte[] bytes = nativeGetName(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public int getRank() {
        return nativeGetRank(getHandle());
    }

    public CoreUtilityTierTopologyType getTopologyType() {
        return CoreUtilityTierTopologyType.fromValue(nativeGetTopologyType(getHandle()));
    }

    public CoreUtilityTraceConfiguration getDefaultTraceConfiguration() {
        return CoreUtilityTraceConfiguration.createCoreUtilityTraceConfigurationFromHandle(nativeGetDefaultTraceConfiguration(getHandle()));
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreUtilityTier.\n" + e.getMessage());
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
            mHandle = 0;
        }
    }

    protected static native void nativeDestroy(long handle);

    public Long getInstanceId() {
        if (mInstanceId == null) {
            mInstanceId = Long.valueOf(nativeGetInstanceId(getHandle()));
        }
        return mInstanceId;
    }

    private static native byte[] nativeGetName(long handle);

    private static native int nativeGetRank(long handle);

    private static native int nativeGetTopologyType(long handle);

    private static native long nativeGetDefaultTraceConfiguration(long handle);

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        ArcGISEnvironment.initialize();
    }
    private static native long nativeGetInstanceId(long handle);
    private volatile Long mInstanceId;
}
