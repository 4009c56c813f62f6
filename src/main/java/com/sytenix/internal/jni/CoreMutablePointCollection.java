/*
 * Wraps a native, ordered, editable collection of points. Points come in from x/y or x/y/z
 * coordinates, from point objects, or in bulk from another mutable or an immutable collection, and
 * they are read, replaced, found or removed by int index. Each query and edit forwards this
 * wrapper's handle to native code. The handle is owned here and freed at most once, then reads as
 * 0.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreMutablePointCollection implements Closeable {
    /**
     * The owned native collection; 0 before a handle is adopted and after disposal.
     */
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
            // Frees any handle the fresh wrapper already holds, so it ends up owning only the
            // adopted one.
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

    public void addPointsFromImmutable(CoreImmutablePointCollection points) {
        // Passes the source collection by handle, with null sent as 0.
        nativeAddPointsFromImmutable(getHandle(), points != null ? points.getHandle() : 0);
    }

    public void addPoints(CoreMutablePointCollection points) {
        nativeAddPoints(getHandle(), points != null ? points.getHandle() : 0);
    }

    public void addPointXY(double x, double y) {
        nativeAddPointXY(getHandle(), x, y);
    }

    public void addPointXYZ(double x, double y, double z) {
        nativeAddPointXYZ(getHandle(), x, y, z);
    }

    public void insertPointXY(int pointIndex, double x, double y) {
        // The index goes to native code as given, so any bounds check happens there.
        nativeInsertPointXY(getHandle(), pointIndex, x, y);
    }

    public void insertPointXYZ(int pointIndex, double x, double y, double z) {
        nativeInsertPointXYZ(getHandle(), pointIndex, x, y, z);
    }

    public void insertPoint(int index, CorePoint element) {
        // The index passes through unchanged and a null point becomes handle 0, as in the
        // coordinate inserts.
        nativeInsertPoint(getHandle(), index, element != null ? element.getHandle() : 0);
    }

    public void removePoint(int index) {
        nativeRemovePoint(getHandle(), index);
    }

    public void setPoint(int index, CorePoint element) {
        nativeSetPoint(getHandle(), index, element != null ? element.getHandle() : 0);
    }

    public CorePoint getPoint(int index) {
        // The index passes through unchecked, and the returned handle is wrapped by CorePoint's
        // factory.
        return CorePoint.createCorePointFromHandle(nativeGetPoint(getHandle(), index));
    }

    public long indexOf(CorePoint element) {
        // Native code receives only the point's handle, so how a match is found is decided there;
        // the result comes back as an unconverted long.
        return nativeIndexOf(getHandle(), element != null ? element.getHandle() : 0);
    }

    public boolean getIsEmpty() {
        return nativeGetIsEmpty(getHandle());
    }

    public long getSize() {
        // The size is a long while indices are int, so a loop over indices must narrow the size
        // first.
        return nativeGetSize(getHandle());
    }

    public void removeAll() {
        nativeRemoveAll(getHandle());
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            // Frees the handle unless it is already freed. An Exception is printed rather than
            // rethrown, so super.finalize still runs.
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
            // Zeroing the field makes later native calls receive 0 instead of a freed handle.
            mHandle = 0;
        }
    }

    protected static native void nativeDestroy(long handle);

    private static native long nativeCreate(long spatialReference);

    private static native long nativeGetSpatialReference(long handle);

    private static native void nativeAddPointsFromImmutable(long handle, long points);

    private static native void nativeAddPoints(long handle, long points);

    private static native void nativeAddPointXY(long handle, double x, double y);

    private static native void nativeAddPointXYZ(long handle, double x, double y, double z);

    private static native void nativeInsertPointXY(long handle, int pointIndex, double x, double y);

    private static native void nativeInsertPointXYZ(long handle, int pointIndex, double x, double y, double z);

    private static native void nativeInsertPoint(long handle, int index, long element);

    private static native void nativeRemovePoint(long handle, int index);

    private static native void nativeSetPoint(long handle, int index, long element);

    private static native long nativeGetPoint(long handle, int index);

    private static native long nativeIndexOf(long handle, long element);

    private static native boolean nativeGetIsEmpty(long handle);

    private static native long nativeGetSize(long handle);

    private static native void nativeRemoveAll(long handle);

    /**
     * Atomic, so concurrent dispose, close and finalize calls agree on which one of them frees the
     * handle.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        // Initializes the environment on first class initialization, before any native method here
        // can be invoked.
        ArcGISEnvironment.initialize();
    }
}
