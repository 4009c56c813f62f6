package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreUtilityNetworkSource implements Closeable, CoreInstanceId {
    protected long mHandle;

    protected CoreUtilityNetworkSource() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreUtilityNetworkSource createCoreUtilityNetworkSourceFromHandle(long handle) {
        CoreUtilityNetworkSource result = null;
        if (handle != 0) {
            result = new CoreUtilityNetworkSource();
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public long getHandle() {
        return mHandle;
    }

    public CoreArray getAssetGroups() {
        return CoreArray.createFromHandle(nativeGetAssetGroups(getHandle()));
    }

    public CoreArcGISFeatureTable getFeatureTable() {
        return CoreArcGISFeatureTable.createCoreArcGISFeatureTableFromHandle(nativeGetFeatureTable(getHandle()));
    }

    public String getName() {
        byte[] bytes = nativeGetName(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public int getSourceId() {
        return nativeGetSourceId(getHandle());
    }

    public CoreUtilityNetworkSourceType getSourceType() {
        return CoreUtilityNetworkSourceType.fromValue(nativeGetSourceType(getHandle()));
    }

    public CoreUtilityNetworkSourceUsageType getSourceUsageType() {
        return CoreUtilityNetworkSourceUsageType.fromValue(nativeGetSourceUsageType(getHandle()));
    }

    public CoreUtilityAssetGroup getAssetGroup(String assetGroupName) {
        return CoreUtilityAssetGroup.createCoreUtilityAssetGroupFromHandle(nativeGetAssetGroup(getHandle(), assetGroupName));
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreUtilityNetworkSource.\n" + e.getMessage());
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

    private static native long nativeGetAssetGroups(long handle);

    private static native long nativeGetFeatureTable(long handle);

    private static native byte[] nativeGetName(long handle);

    private static native int nativeGetSourceId(long handle);

    private static native int nativeGetSourceType(long handle);

    private static native int nativeGetSourceUsageType(long handle);

    private static native long nativeGetAssetGroup(long handle, String assetGroupName);

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        ArcGISEnvironment.initialize();
    }
    private static native long nativeGetInstanceId(long handle);
    private volatile Long mInstanceId;
}
