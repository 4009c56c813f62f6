/*
 * Builds native line segments from two CorePoint handles or from raw 2D or 3D coordinates, each
 * with an optional spatial reference, or from a start point plus two angle values. It also adopts
 * existing handles through a factory. Every constructor stores the native result in the inherited
 * mHandle. A null Java argument is passed to native code as handle 0.
 */
package com.sytenix.internal.jni;

public class CoreLineSegment extends CoreSegment {

    /**
     * Returns null when the handle is 0. Otherwise any handle the fresh instance already holds is
     * destroyed before the given handle is adopted, so the wrapper owns exactly one native object.
     */
    public static CoreLineSegment createCoreLineSegmentFromHandle(long handle) {
        CoreLineSegment result = null;
        if (handle != 0) {
            result = new CoreLineSegment();
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);

            result.mHandle = handle;
        }

        return result;
    }

    /**
     * Private, so instances without a native object come only from the factory, which assigns the
     * handle right after construction.
     */
    private CoreLineSegment() {
    }

    public CoreLineSegment(CorePoint startPoint, CorePoint endPoint) {
        // A null start or end point becomes handle 0. How native code treats 0 decides the
        // outcome; no check happens here.
        mHandle = nativeCreate(startPoint != null ? startPoint.getHandle() : 0, endPoint != null ? endPoint.getHandle() : 0);
    }

    public CoreLineSegment(CorePoint startPoint, CorePoint endPoint, CoreSpatialReference spatialReference) {
        // The spatial reference is passed by handle, and a null reference is passed as 0 just like
        // a missing point.
        mHandle = nativeCreateWithSpatialReference(startPoint != null ? startPoint.getHandle() : 0, endPoint != null ? endPoint.getHandle() : 0, spatialReference != null ? spatialReference.getHandle() : 0);
    }

    public CoreLineSegment(double firstCoordinateX, double firstCoordinateY, double lastCoordinateX, double lastCoordinateY) {
        // The coordinates go straight to native code: the first pair is one end and the last pair
        // is the other, with no spatial reference attached.
        mHandle = nativeCreateWithXY(firstCoordinateX, firstCoordinateY, lastCoordinateX, lastCoordinateY);
    }

    public CoreLineSegment(double firstCoordinateX, double firstCoordinateY, double lastCoordinateX, double lastCoordinateY, CoreSpatialReference spatialReference) {
        mHandle = nativeCreateWithXYSpatialReference(firstCoordinateX, firstCoordinateY, lastCoordinateX, lastCoordinateY, spatialReference != null ? spatialReference.getHandle() : 0);
    }

    public CoreLineSegment(double firstCoordinateX, double firstCoordinateY, double firstCoordinateZ, double lastCoordinateX, double lastCoordinateY, double lastCoordinateZ) {
        // This is the 3D variant of the XY constructor, which takes a z value for each end.
        mHandle = nativeCreateWithXYZ(firstCoordinateX, firstCoordinateY, firstCoordinateZ, lastCoordinateX, lastCoordinateY, lastCoordinateZ);
    }

    public CoreLineSegment(double firstCoordinateX, double firstCoordinateY, double firstCoordinateZ, double lastCoordinateX, double lastCoordinateY, double lastCoordinateZ, CoreSpatialReference spatialReference) {
        mHandle = nativeCreateWithXYZSpatialReference(firstCoordinateX, firstCoordinateY, firstCoordinateZ, lastCoordinateX, lastCoordinateY, lastCoordinateZ, spatialReference != null ? spatialReference.getHandle() : 0);
    }

    private static native long nativeCreate(long start, long end);

    /**
     * Creates a line from the start point in an infinite direction.
     *
     */
    public static CoreLineSegment createLineAtAngleFromStartPoint(CorePoint start, double angle, double interiorAngle) {
        // The result goes through the factory, so a zero native handle returns null rather than a
        // wrapper around 0.
        return CoreLineSegment.createCoreLineSegmentFromHandle(nativeCreateLineAtAngleFromStartPoint(start != null ? start.getHandle() : 0, angle, interiorAngle));
    }

    private static native long nativeCreateLineAtAngleFromStartPoint(long start, double azimuth, double length);

    private static native long nativeCreateWithSpatialReference(long startPoint, long endPoint, long spatialReference);

    private static native long nativeCreateWithXY(double firstCoordinateX, double firstCoordinateY, double lastCoordinateX, double lastCoordinateY);

    private static native long nativeCreateWithXYSpatialReference(double x1, double y1, double x2, double y2, long spatialReference);

    private static native long nativeCreateWithXYZ(double x1, double y1, double z1, double x2, double y2, double z2);

    private static native long nativeCreateWithXYZSpatialReference(double x1, double y1, double z1, double x2, double y2, double z2, long spatialReference);

}
