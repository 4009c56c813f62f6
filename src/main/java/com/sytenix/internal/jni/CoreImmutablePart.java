/*
 * Wraps a native part for read access: point and segment counts, points and segments by int index,
 * start and end points, curve and empty flags, spatial reference, and conversions between point
 * indices and segment indices. Every query forwards the current handle to a native method. Object
 * results are wrapped by the factory of the returned type, and plain results come back as native
 * code gives them. Release runs once through close, dispose or the finalizer, after which the
 * handle reads 0.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps a native ImmutablePart handle; the wrapper owns the handle it adopts.
 */
public class CoreImmutablePart implements Closeable {

    static {
        // Runs at class load, before any native query here can be made.
        ArcGISEnvironment.initialize();
    }

    protected long mHandle;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    private CoreImmutablePart() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreImmutablePart createCoreImmutablePartFromHandle(long handle) {
        CoreImmutablePart object = null;
        if (handle != 0) {
            object = new CoreImmutablePart();
            if (object.mHandle != 0) {
                nativeDestroy(object.mHandle);
            }
            object.mHandle = handle;
        }
        return object;
    }

    public long getHandle() {
        return mHandle;
    }

    public CorePoint getEndPoint() {
        return CorePoint.createCorePointFromHandle(nativeGetEndPoint(getHandle()));
    }

    public boolean getHasCurves() {
        return nativeGetHasCurves(getHandle());
    }

    /**
     * The int index goes to native code unchecked; getPointCount gives the bound to compare
     * against, returned as a long.
     */
    public CorePoint getPoint(int value) {
        return CorePoint.createCorePointFromHandle(nativeGetPoint(getHandle(), value));
    }

    public long getPointCount() {
        return nativeGetPointCount(getHandle());
    }

    /**
     * Wraps the segment handle with CoreSegment.createFromHandle rather than a type-named factory.
     */
    public CoreSegment getSegment(int value) {
        return CoreSegment.createFromHandle(nativeGetSegment(getHandle(), value));
    }

    public long getSegmentCount() {
        return nativeGetSegmentCount(getHandle());
    }

    public String getSegmentIndexFromStartPointIndex(int value) {
        // Native code returns UTF-8 bytes that are decoded to a String, and a null array yields
        // null.
        byte[] bytes = nativeGetSegmentIndexFromStartPointIndex(getHandle(), value);
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public CoreSpatialReference getSpatialReference() {
        return CoreSpatialReference.createCoreSpatialReferenceFromHandle(nativeGetSpatialReference(getHandle()));
    }

    public CorePoint getStartPoint() {
        return CorePoint.createCorePointFromHandle(nativeGetStartPoint(getHandle()));
    }

    public boolean isEmpty() {
        return nativeIsEmpty(getHandle());
    }

    /**
     * These three index conversions pass the int straight through and return native code's long
     * unchanged, with no range check on either side.
     */
    public long getEndPointIndexFromSegmentIndex(int segmentIndex) {
        return nativeGetEndPointIndexFromSegmentIndex(getHandle(), segmentIndex);
    }

    public long getSegmentIndexFromEndPointIndex(int pointIndex) {
        return nativeGetSegmentIndexFromEndPointIndex(getHandle(), pointIndex);
    }

    public long getStartPointIndexFromSegmentIndex(int segmentIndex) {
        return nativeGetStartPointIndexFromSegmentIndex(getHandle(), segmentIndex);
    }

    /**
     * Releases the native object if the wrapper was never disposed.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            // An Exception here is printed rather than thrown, and super.finalize still runs
            // through finally.
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreImmutablePart.\n" + e.getMessage());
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
        // Only the first of close, dispose or the finalizer releases the native object.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            // Set to 0 after the destroy, so later queries pass 0 rather than a released handle.
            mHandle = 0;
        }
    }

    private static native long nativeGetEndPoint(long handle);
    private static native boolean nativeGetHasCurves(long handle);
    private static native long nativeGetPoint(long handle, int value);
    private static native long nativeGetPointCount(long handle);
    private static native long nativeGetSegment(long handle, int value);
    private static native long nativeGetSegmentCount(long handle);
    private static native byte[] nativeGetSegmentIndexFromStartPointIndex(long handle, int value);
    private static native long nativeGetSpatialReference(long handle);
    private static native long nativeGetStartPoint(long handle);
    private static native boolean nativeIsEmpty(long handle);
    protected static native void nativeDestroy(long handle);
    private static native long nativeGetEndPointIndexFromSegmentIndex(long handle, int segmentIndex);
    private static native long nativeGetSegmentIndexFromEndPointIndex(long handle, int pointIndex);
    private static native long nativeGetStartPointIndexFromSegmentIndex(long handle, int segmentIndex);
}
