/*
 * Wraps a native, editable geometry part whose points and segments are added, inserted, replaced,
 * removed or read by int index. Each query and edit forwards this wrapper's handle to a static
 * native function, and the Java side keeps no copy of the points. The handle is owned here and
 * freed at most once, by dispose, close or the finalizer, after which it reads as 0.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreMutablePart implements Closeable {
    /**
     * The native object this wrapper owns; 0 means none, either before a handle is adopted or
     * after disposal.
     */
    protected long mHandle;

    /**
     * Leaves the handle at 0 so that the factory or a subclass can supply one.
     */
    protected CoreMutablePart() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreMutablePart createCoreMutablePartFromHandle(long handle) {
        CoreMutablePart result = null;
        if (handle != 0) {
            result = new CoreMutablePart();
            // Frees any handle the fresh wrapper already holds, so afterwards it owns only the
            // adopted one.
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public CoreMutablePart(CoreSpatialReference spatialReference) {
        // Allocates a new native part in the given spatial reference; null is sent as handle 0.
        mHandle = nativeCreate(spatialReference != null ? spatialReference.getHandle() : 0);
    }

    public long getHandle() {
        // Returns 0 once the part has been disposed, so any later call hands 0 to native code.
        return mHandle;
    }

    public CoreSpatialReference getSpatialReference() {
        return CoreSpatialReference.createCoreSpatialReferenceFromHandle(nativeGetSpatialReference(getHandle()));
    }

    public void addPointXY(double x, double y) {
        nativeAddPointXY(getHandle(), x, y);
    }

    public void addPointXYZ(double x, double y, double z) {
        nativeAddPointXYZ(getHandle(), x, y, z);
    }

    public void addPoint(CorePoint point) {
        nativeAddPoint(getHandle(), point != null ? point.getHandle() : 0);
    }

    /**
     * The int index passes through as given and the long result comes back unconverted; the three
     * other index-mapping methods below work the same way.
     */
    public long getEndPointIndexFromSegmentIndex(int segmentIndex) {
        return nativeGetEndPointIndexFromSegmentIndex(getHandle(), segmentIndex);
    }

    public CorePoint getPoint(int pointIndex) {
        // The index is forwarded unchecked, and the returned handle is wrapped by CorePoint's
        // factory.
        return CorePoint.createCorePointFromHandle(nativeGetPoint(getHandle(), pointIndex));
    }

    public long getSegmentIndexFromEndPointIndex(int pointIndex) {
        return nativeGetSegmentIndexFromEndPointIndex(getHandle(), pointIndex);
    }

    public long getSegmentIndexFromStartPointIndex(int pointIndex) {
        return nativeGetSegmentIndexFromStartPointIndex(getHandle(), pointIndex);
    }

    public long getStartPointIndexFromSegmentIndex(int segmentIndex) {
        return nativeGetStartPointIndexFromSegmentIndex(getHandle(), segmentIndex);
    }

    public boolean getHasCurves() {
        return nativeGetHasCurves(getHandle());
    }

    public void insertPointXY(int pointIndex, double x, double y) {
        // pointIndex goes to native code unchecked, so bounds are left to native code.
        nativeInsertPointXY(getHandle(), pointIndex, x, y);
    }

    public void insertPointXYZ(int pointIndex, double x, double y, double z) {
        nativeInsertPointXYZ(getHandle(), pointIndex, x, y, z);
    }

    public void insertPoint(int pointIndex, CorePoint point) {
        nativeInsertPoint(getHandle(), pointIndex, point != null ? point.getHandle() : 0);
    }

    public void removePoint(int pointIndex) {
        nativeRemovePoint(getHandle(), pointIndex);
    }

    public void setPoint(int pointIndex, CorePoint point) {
        nativeSetPoint(getHandle(), pointIndex, point != null ? point.getHandle() : 0);
    }

    public CorePoint getStartPoint() {
        return CorePoint.createCorePointFromHandle(nativeGetStartPoint(getHandle()));
    }

    public CorePoint getEndPoint() {
        return CorePoint.createCorePointFromHandle(nativeGetEndPoint(getHandle()));
    }

    public long getPointCount() {
        // Counts come back as long while the index parameters are int, so a caller looping up to
        // this count must narrow it before indexing.
        return nativeGetPointCount(getHandle());
    }

    public long getSegmentCount() {
        return nativeGetSegmentCount(getHandle());
    }

    public CoreSegment getSegment(int index) {
        return CoreSegment.createFromHandle(nativeGetSegment(getHandle(), index));
    }

    public void insertSegment(int index, CoreSegment element) {
        nativeInsertSegment(getHandle(), index, element != null ? element.getHandle() : 0);
    }

    public void removeSegment(int index) {
        nativeRemoveSegment(getHandle(), index);
    }

    public void setSegment(int index, CoreSegment element) {
        nativeSetSegment(getHandle(), index, element != null ? element.getHandle() : 0);
    }

    public void removeAll() {
        // Clears the contents natively, but unlike dispose it leaves the wrapper's handle in
        // place.
        nativeRemoveAll(getHandle());
    }

    public boolean getIsEmpty() {
        return nativeGetIsEmpty(getHandle());
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            // Frees the handle if no earlier dispose or close did. An Exception is printed rather
            // than thrown, so finalization goes on.
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreMutablePart.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            // Sits in finally, so the superclass finalizer runs even when disposal fails.
            super.finalize();
        }
    }

    @Override
    public void close() {
        // Lets try-with-resources free the native part, with the same effect as calling dispose.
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
            // Cleared so that any later getHandle returns 0 instead of the freed handle.
            mHandle = 0;
        }
    }

    protected static native void nativeDestroy(long handle);

    private static native long nativeCreate(long spatialReference);

    private static native long nativeGetSpatialReference(long handle);

    private static native void nativeAddPointXY(long handle, double x, double y);

    private static native void nativeAddPointXYZ(long handle, double x, double y, double z);

    private static native void nativeAddPoint(long handle, long point);

    private static native long nativeGetEndPointIndexFromSegmentIndex(long handle, int segmentIndex);

    private static native long nativeGetPoint(long handle, int pointIndex);

    private static native long nativeGetSegmentIndexFromEndPointIndex(long handle, int pointIndex);

    private static native long nativeGetSegmentIndexFromStartPointIndex(long handle, int pointIndex);

    private static native long nativeGetStartPointIndexFromSegmentIndex(long handle, int segmentIndex);

    private static native boolean nativeGetHasCurves(long handle);

    private static native void nativeInsertPointXY(long handle, int pointIndex, double x, double y);

    private static native void nativeInsertPointXYZ(long handle, int pointIndex, double x, double y, double z);

    private static native void nativeInsertPoint(long handle, int pointIndex, long point);

    private static native void nativeRemovePoint(long handle, int pointIndex);

    private static native void nativeSetPoint(long handle, int pointIndex, long point);

    private static native long nativeGetStartPoint(long handle);

    private static native long nativeGetEndPoint(long handle);

    private static native long nativeGetPointCount(long handle);

    private static native long nativeGetSegmentCount(long handle);

    private static native long nativeGetSegment(long handle, int index);

    private static native void nativeInsertSegment(long handle, int index, long element);

    private static native void nativeRemoveSegment(long handle, int index);

    private static native void nativeSetSegment(long handle, int index, long element);

    private static native void nativeRemoveAll(long handle);

    private static native boolean nativeGetIsEmpty(long handle);

    /**
     * Set by the first dispose, close or finalize; being atomic, it keeps concurrent callers from
     * both freeing the handle.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        // Runs the environment's initialize call when the class is first initialized, which
        // happens before any of its static native methods can be called.
        ArcGISEnvironment.initialize();
    }
}
