package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreStatisticsQueryParameters implements Closeable {
    protected long mHandle;

    protected CoreStatisticsQueryParameters() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreStatisticsQueryParameters createCoreStatisticsQueryParametersFromHandle(long handle) {
        CoreStatisticsQueryParameters result = null;
        if (handle != 0) {
            result = new CoreStatisticsQueryParameters();
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public CoreStatisticsQueryParameters(CoreVector createCoreVector) {
        mHandle = nativeCreate(createCoreVector != null ? createCoreVector.getHandle() : 0);
    }

    public long getHandle() {
        return mHandle;
    }

    public CoreGeometry getGeometry() {
        return CoreGeometry.createFromHandle(nativeGetGeometry(getHandle()));
    }

    public void setGeometry(CoreGeometry geometry) {
        nativeSetGeometry(getHandle(), geometry != null ? geometry.getHandle() : 0);
    }

    public CoreVector getGroupByFieldNames() {
        return CoreVector.createCoreVectorFromHandle(nativeGetGroupByFieldNames(getHandle()));
    }

    public CoreVector getOrderByFields() {
        return CoreVector.createCoreVectorFromHandle(nativeGetOrderByFields(getHandle()));
    }

    public CoreSpatialRelationship getSpatialRelationship() {
        return CoreSpatialRelationship.fromValue(nativeGetSpatialRelationship(getHandle()));
    }

    public void setSpatialRelationship(CoreSpatialRelationship spatialRelationship) {
        nativeSetSpatialRelationship(getHandle(), spatialRelationship.getValue());
    }

    public CoreVector getStatisticDefinitions() {
        return CoreVector.createCoreVectorFromHandle(nativeGetStatisticDefinitions(getHandle()));
    }

    public CoreTimeExtent getTimeExtent() {
        return CoreTimeExtent.createCoreTimeExtentFromHandle(nativeGetTimeExtent(getHandle()));
    }

    public void setTimeExtent(CoreTimeExtent timeExtent) {
        nativeSetTimeExtent(getHandle(), timeExtent != null ? timeExtent.getHandle() : 0);
    }

    public String getWhereClause() {
        byte[] bytes = nativeGetWhereClause(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public void setWhereClause(String value) {
        nativeSetWhereClause(getHandle(), value);
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreStatisticsQueryParameters.\n" + e.getMessage());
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

    private static native long nativeCreate(long createCoreVector);

    private static native long nativeGetGeometry(long handle);

    private static native void nativeSetGeometry(long handle, long geometry);

    private static native long nativeGetGroupByFieldNames(long handle);

    private static native long nativeGetOrderByFields(long handle);

    private static native int nativeGetSpatialRelationship(long handle);

    private static native void nativeSetSpatialRelationship(long handle, int spatialRelationship);

    private static native long nativeGetStatisticDefinitions(long handle);

    private static native long nativeGetTimeExtent(long handle);

    private static native void nativeSetTimeExtent(long handle, long timeExtent);

    private static native byte[] nativeGetWhereClause(long handle);

    private static native void nativeSetWhereClause(long handle, String value);

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        ArcGISEnvironment.initialize();
    }
}
