package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreUtilityTierGroup implements Closeable, CoreInstanceId {
    protected long mHandle;

    protected CoreUtilityTierGroup() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreUtilityTierGroup createCoreUtilityTierGroupFromHandle(long handle) {
        CoreUtilityTierGroup result = null;
        if (handle != 0) {
            result = new CoreUtilityTierGroup();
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

    public CoreArray getTiers() {
        return CoreArray.createFromHandle(nativeGetTiers(getHandle()));
    }

    public CoreUtilityTier getTier(String tierName) {
        return CoreUtilityTier.createCoreUtilityTierFromHandle(nativeGetTier(getHandle(), tierName));
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreUtilityTierGroup.\n" + e.getMessage());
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

    private static native long nativeGetTiers(long handle);

    private static native long nativeGetTier(long handle, String tierName);

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        ArcGISEnvironment.initialize();
    }
    private static native long nativeGetInstanceId(long handle);
    private volatile Long mInstanceId;
}
