package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreUtilityNearestNeighbor implements Closeable {
    protected long mHandle;

    protected CoreUtilityNearestNeighbor() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreUtilityNearestNeighbor createCoreUtilityNearestNeighborFromHandle(long handle) {
        CoreUtilityNearestNeighbor result = null;
        if (handle != 0) {
            result = new CoreUtilityNearestNeighbor();
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public long getHandle() {
        return mHandle;
    }

    public CoreArray getAssetTypes() {
        return CoreArray.createFromHandle(nativeGetAssetTypes(getHandle()));
    }

    public CoreUtilityNetworkAttribute getCostNetworkAttribute() {
        return CoreUtilityNetworkAttribute.createCoreUtilityNetworkAttributeFromHandle(nativeGetCostNetworkAttribute(getHandle()));
    }

    public CoreArray getCategories() {
        return CoreArray.createFromHandle(nativeGetCategories(getHandle()));
    }

    public int getCount() {
        return nativeGetCount(getHandle());
    }

    public static CoreUtilityNearestNeighbor createWithAssetTypes(CoreUtilityNetworkAttribute costNetworkAttribute, int count, CoreVector createCoreVector) {
        return CoreUtilityNearestNeighbor.createCoreUtilityNearestNeighborFromHandle(nativeCreateWithAssetTypes(costNetworkAttribute != null ? costNetworkAttribute.getHandle() : 0, count, createCoreVector != null ? createCoreVector.getHandle() : 0));
    }

    public static CoreUtilityNearestNeighbor createWithAssetTypesAndCategories(CoreUtilityNetworkAttribute costNetworkAttribute, int count, CoreVector createCoreVector, CoreVector vector) {
        return CoreUtilityNearestNeighbor.createCoreUtilityNearestNeighborFromHandle(nativeCreateWithAssetTypesAndCategories(costNetworkAttribute != null ? costNetworkAttribute.getHandle() : 0, count, createCoreVector != null ? createCoreVector.getHandle() : 0, vector != null ? vector.getHandle() : 0));
    }

    public static CoreUtilityNearestNeighbor createWithCategories(CoreUtilityNetworkAttribute costNetworkAttribute, int count, CoreVector createCoreVector) {
        return CoreUtilityNearestNeighbor.createCoreUtilityNearestNeighborFromHandle(nativeCreateWithCategories(costNetworkAttribute != null ? costNetworkAttribute.getHandle() : 0, count, createCoreVector != null ? createCoreVector.getHandle() : 0));
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreUtilityNearestNeighbor.\n" + e.getMessage());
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

    private static native long nativeGetAssetTypes(long handle);

    private static native long nativeGetCostNetworkAttribute(long handle);

    private static native long nativeGetCategories(long handle);

    private static native int nativeGetCount(long handle);

    private static native long nativeCreateWithAssetTypes(long costNetworkAttribute, int count, long createCoreVector);

    private static native long nativeCreateWithAssetTypesAndCategories(long costNetworkAttribute, int count, long createCoreVector, long vector);

    private static native long nativeCreateWithCategories(long costNetworkAttribute, int count, long createCoreVector);

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        ArcGISEnvironment.initialize();
    }
}
