package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreMutablePart implements Closeable {
    protected long mHandle;

    protected CoreMutablePart() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreMutablePart createCoreMutablePartFromHandle(long handle) {
        CoreMutablePart result = null;
        if (handle != 0) {
            result = new CoreMutablePart();
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public CoreMutablePart(CoreSpatialReference spatialReference) {
        mHandle = nativeCreate(spatialReference != null ? spatialReference.getHandle() : 0);
    }

    public long getHandle() {
        return mHandle;
    }

    public CoreSpatialReference getSpatialReference() {
        return CoreSpatialReference.createCoreSpatialReferenceFromHandle(nativeGetSpatialReference(getHandle()));
    }

    public void addPointXY(double value, double value2) {
        nativeAddPointXY(getHandle(), value, value2);
    }

    public void addPointXYZ(double value, double value2, double value3) {
        nativeAddPointXYZ(getHandle(), value, value2, value3);
    }

    public void addPoint(CorePoint point) {
        nativeAddPoint(getHandle(), point != null ? point.getHandle() : 0);
    }

    public long getEndPointIndexFromSegmentIndex(long value) {
        return nativeGetEndPointIndexFromSegmentIndex(getHandle(), value);
    }

    public CorePoint getPoint(int value) {
        return CorePoint.createCorePointFromHandle(nativeGetPoint(getHandle(), value));
    }

    public long getSegmentIndexFromEndPointIndex(long value) {
        return nativeGetSegmentIndexFromEndPointIndex(getHandle(), value);
    }

    public long getSegmentIndexFromStartPointIndex(long value) {
        return nativeGetSegmentIndexFromStartPointIndex(getHandle(), value);
    }

    public long getStartPointIndexFromSegmentIndex(long value) {
        return nativeGetStartPointIndexFromSegmentIndex(getHandle(), value);
    }

    public boolean getHasCurves() {
        return nativeGetHasCurves(getHandle());
    }

    public void insertPointXY(int value, double value2, double value3) {
        nativeInsertPointXY(getHandle(), value, value2, value3);
    }

    public void insertPointXYZ(int value, double value2, double value3, double value4) {
        nativeInsertPointXYZ(getHandle(), value, value2, value3, value4);
    }

    public void insertPoint(int value, CorePoint point) {
        nativeInsertPoint(getHandle(), value, point != null ? point.getHandle() : 0);
    }

    public void removePoint(int value) {
        nativeRemovePoint(getHandle(), value);
    }

    public void setPoint(int value, CorePoint point) {
        nativeSetPoint(getHandle(), value, point != null ? point.getHandle() : 0);
    }

    public CorePoint getStartPoint() {
        return CorePoint.createCorePointFromHandle(nativeGetStartPoint(getHandle()));
    }

    public CorePoint getEndPoint() {
        return CorePoint.createCorePointFromHandle(nativeGetEndPoint(getHandle()));
    }

    public long getPointCount() {
        return nativeGetPointCount(getHandle());
    }

    public long getSegmentCount() {
        return nativeGetSegmentCount(getHandle());
    }

    public CoreSegment getSegment(int value) {
        return CoreSegment.createFromHandle(nativeGetSegment(getHandle(), value));
    }

    public void insertSegment(int value, CoreSegment segment) {
        nativeInsertSegment(getHandle(), value, segment != null ? segment.getHandle() : 0);
    }

    public void removeSegment(int value) {
        nativeRemoveSegment(getHandle(), value);
    }

    public void setSegment(int value, CoreSegment segment) {
        nativeSetSegment(getHandle(), value, segment != null ? segment.getHandle() : 0);
    }

    public void removeAll() {
        nativeRemoveAll(getHandle());
    }

    public boolean getIsEmpty() {
        return nativeGetIsEmpty(getHandle());
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreMutablePart.\n" + e.getMessage());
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

    private static native long nativeCreate(long spatialReference);

    private static native long nativeGetSpatialReference(long handle);

    private static native void nativeAddPointXY(long handle, double value, double value2);

    private static native void nativeAddPointXYZ(long handle, double value, double value2, double value3);

    private static native void nativeAddPoint(long handle, long point);

    private static native long nativeGetEndPointIndexFromSegmentIndex(long handle, long value);

    private static native long nativeGetPoint(long handle, int value);

    private static native long nativeGetSegmentIndexFromEndPointIndex(long handle, long value);

    private static native long nativeGetSegmentIndexFromStartPointIndex(long handle, long value);

    private static native long nativeGetStartPointIndexFromSegmentIndex(long handle, long value);

    private static native boolean nativeGetHasCurves(long handle);

    private static native void nativeInsertPointXY(long handle, int value, double value2, double value3);

    private static native void nativeInsertPointXYZ(long handle, int value, double value2, double value3, double value4);

    private static native void nativeInsertPoint(long handle, int value, long point);

    private static native void nativeRemovePoint(long handle, int value);

    private static native void nativeSetPoint(long handle, int value, long point);

    private static native long nativeGetStartPoint(long handle);

    private static native long nativeGetEndPoint(long handle);

    private static native long nativeGetPointCount(long handle);

    private static native long nativeGetSegmentCount(long handle);

    private static native long nativeGetSegment(long handle, int value);

    private static native void nativeInsertSegment(long handle, int value, long segment);

    private static native void nativeRemoveSegment(long handle, int value);

    private static native void nativeSetSegment(long handle, int value, long segment);

    private static native void nativeRemoveAll(long handle);

    private static native boolean nativeGetIsEmpty(long handle);

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        ArcGISEnvironment.initialize();
    }
}
