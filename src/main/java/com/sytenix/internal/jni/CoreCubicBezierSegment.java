/*
 * Wraps a native cubic Bezier segment on top of CoreSegment, from which it inherits mHandle,
 * getHandle and nativeDestroy. The public constructor builds the native segment from four point
 * handles and a spatial reference. Each control point getter wraps a newly returned native handle
 * in a CorePoint.
 */
package com.sytenix.internal.jni;

/**
 * Wraps a native CubicBezierSegment handle; the wrapper owns the handle it adopts.
 */
public class CoreCubicBezierSegment extends CoreSegment {

    /**
     * Leaves mHandle at its default, so the factory can assign the adopted handle directly.
     */
    private CoreCubicBezierSegment() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreCubicBezierSegment createCoreCubicBezierSegmentFromHandle(long handle) {
        CoreCubicBezierSegment object = null;
        if (handle != 0) {
            object = new CoreCubicBezierSegment();
            if (object.mHandle != 0) {
                nativeDestroy(object.mHandle);
            }
            object.mHandle = handle;
        }
        return object;
    }

    public CoreCubicBezierSegment(CorePoint point, CorePoint point2, CorePoint point3, CorePoint point4, CoreSpatialReference spatialReference) {
        // Each null argument is sent as handle 0. The four points reach native code in the order
        // given, with no checks here.
        mHandle = nativeCreateWithPointPoint2Point3Point4SpatialReference(point != null ? point.getHandle() : 0, point2 != null ? point2.getHandle() : 0, point3 != null ? point3.getHandle() : 0, point4 != null ? point4.getHandle() : 0, spatialReference != null ? spatialReference.getHandle() : 0);
    }

    public CorePoint getControlPoint1() {
        // Each call wraps whatever handle native code returns, so repeated calls give separate
        // CorePoint wrappers.
        return CorePoint.createCorePointFromHandle(nativeGetControlPoint1(getHandle()));
    }

    public CorePoint getControlPoint2() {
        return CorePoint.createCorePointFromHandle(nativeGetControlPoint2(getHandle()));
    }

    private static native long nativeCreateWithPointPoint2Point3Point4SpatialReference(long point, long point2, long point3, long point4, long spatialReference);
    private static native long nativeGetControlPoint1(long handle);
    private static native long nativeGetControlPoint2(long handle);
}
