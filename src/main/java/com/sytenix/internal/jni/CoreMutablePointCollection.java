package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreMutablePointCollection implements Closeable {
    protected long mHandle;

    protected CoreMutablePointCollection() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreMutablePointCollection createCoreMutablePointCollectionFromHandle(long handle) {
        CoreMutablePointCollection result = null;
        if (handle != 0) {
            result = new CoreMutablePointCollection();
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public CoreMutablePointCollection(CoreSpatialReference spatialReference) {
        mHandle = nativeCreate(spatialReference != null ? spatialReference.getHandle() : 0);
    }

    public long getHandle() {
        return mHandle;
    }

    public CoreSpatialReference getSpatialReference() {
        return CoreSpatialReference.createCoreSpatialReferenceFromHandle(nativeGetSpatialReference(getHandle()));
    }

    public void addPointsFromImmutable(CoreImmutablePointCollection immutablePointCollection) {
        nativeAddPointsFromImmutable(getHandle(), immutablePointCollection != null ? immutablePointCollection.getHandle() : 0);
    }

    public void addPoints(CoreMutablePointCollection mutablePointCollection) {
        nativeAddPoints(getHandle(), mutablePointCollection != null ? mutablePointCollection.getHandle() : 0);
    }

    public void addPointXY(double value, double value2) {
        nativeAddPointXY(getHandle(), value, value2);
    }

    public void addPointXYZ(double value, double value2, double value3) {
        nativeAddPointXYZ(getHandle(), value, value2, value3);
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

    public CorePoint getPoint(int value) {
        return CorePoint.createCorePointFromHandle(nativeGetPoint(getHandle(), value));
    }

    public long indexOf(CorePoint point) {
        return nativeIndexOf(getHandle(), point != null ? point.getHandle() : 0);
    }

    public boolean getIsEmpty() {
        return nativeGetIsEmpty(getHandle());
    }

    public long getSize() {
        return nativeGetSize(getHandle());
    }

    public void removeAll() {
        nativeRemoveAll(getHandle());
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreMutablePointCollection.\n" + e.getMessage());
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

    private static native void nativeAddPointsFromImmutable(long handle, long immutablePointCollection);

    private static native void nativeAddPoints(long handle, long mutablePointCollection);

    private static native void nativeAddPointXY(long handle, double value, double value2);

    private static native void nativeAddPointXYZ(long handle, double value, double value2, double value3);

    private static native void nativeInsertPointXY(long handle, int value, double value2, double value3);

    private static native void nativeInsertPointXYZ(long handle, int value, double value2, double value3, double value4);

    private static native void nativeInsertPoint(long handle, int value, long point);

    private static native void nativeRemovePoint(long handle, int value);

    private static native void nativeSetPoint(long handle, int value, long point);

    private static native long nativeGetPoint(long handle, int value);

    private static native long nativeIndexOf(long handle, long point);

    private static native boolean nativeGetIsEmpty(long handle);

    private static native long nativeGetSize(long handle);

    private static native void nativeRemoveAll(long handle);

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        ArcGISEnvironment.initialize();
    }
}
