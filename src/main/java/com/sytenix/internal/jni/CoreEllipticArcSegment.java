/*
 * Wraps a native elliptic arc segment as a CoreSegment subclass, taking mHandle, getHandle,
 * nativeDestroy and disposal from the superclass. The public constructors have native code create
 * a new object and store its handle directly; the static factories instead adopt the handle
 * returned by a native create call. Every getter reads the value from native code on each call,
 * with nothing cached on the Java side.
 */
package com.sytenix.internal.jni;

/**
 * Wraps a native EllipticArcSegment handle; the wrapper owns the handle it adopts.
 */
public class CoreEllipticArcSegment extends CoreSegment {

    /**
     * Private, so a wrapper with no handle is only built inside the adopting factory, which sets
     * mHandle at once.
     */
    private CoreEllipticArcSegment() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreEllipticArcSegment createCoreEllipticArcSegmentFromHandle(long handle) {
        CoreEllipticArcSegment object = null;
        if (handle != 0) {
            object = new CoreEllipticArcSegment();
            if (object.mHandle != 0) {
                nativeDestroy(object.mHandle);
            }
            // From here on this wrapper owns the handle and releases it through CoreSegment's
            // disposal.
            object.mHandle = handle;
        }
        return object;
    }

    /**
     * A null point or spatial reference is sent as handle 0; text2 through text6 are passed to
     * native code unchanged and in order.
     */
    public CoreEllipticArcSegment(CorePoint point, double text2, double text3, double text4, double text5, double text6, CoreSpatialReference spatialReference) {
        mHandle = nativeCreateWithPointText2Text3Text4Text5Text6SpatialReference(point != null ? point.getHandle() : 0, text2, text3, text4, text5, text6, spatialReference != null ? spatialReference.getHandle() : 0);
    }

    /**
     * The two points become handles (null gives 0), and the doubles and the two booleans text4 and
     * text5 are forwarded in declaration order.
     */
    public CoreEllipticArcSegment(CorePoint point, CorePoint point2, double text3, boolean text4, boolean text5, double text6, double text7, CoreSpatialReference spatialReference) {
        mHandle = nativeCreateWithPointPoint2Text3Text4Text5Text6Text7SpatialReference(point != null ? point.getHandle() : 0, point2 != null ? point2.getHandle() : 0, text3, text4, text5, text6, text7, spatialReference != null ? spatialReference.getHandle() : 0);
    }

    /**
     * The native create result is adopted, so a zero handle from native code gives null instead of
     * a wrapper.
     */
    public static CoreEllipticArcSegment createCircularEllipticArcWithCenterRadiusAndAngles(CorePoint point, double radius, double startAngle, double centralAngle, CoreSpatialReference spatialReference) {
        return CoreEllipticArcSegment.createCoreEllipticArcSegmentFromHandle(nativeCreateCircularEllipticArcWithCenterRadiusAndAngles(point != null ? point.getHandle() : 0, radius, startAngle, centralAngle, spatialReference != null ? spatialReference.getHandle() : 0));
    }

    /**
     * The three points are passed as handles in argument order; any null point is sent as 0.
     */
    public static CoreEllipticArcSegment createCircularEllipticArcWithStartEndAndInterior(CorePoint point, CorePoint point2, CorePoint point3, CoreSpatialReference spatialReference) {
        return CoreEllipticArcSegment.createCoreEllipticArcSegmentFromHandle(nativeCreateCircularEllipticArcWithStartEndAndInterior(point != null ? point.getHandle() : 0, point2 != null ? point2.getHandle() : 0, point3 != null ? point3.getHandle() : 0, spatialReference != null ? spatialReference.getHandle() : 0));
    }

    public CorePoint getCenterPoint() {
        // A new wrapper is built from the returned handle on every call, and the point is not
        // cached here.
        return CorePoint.createCorePointFromHandle(nativeGetCenterPoint(getHandle()));
    }

    /**
     * Each numeric getter makes one native call per use, so values always reflect the current
     * native object.
     */
    public double getCentralAngle() {
        return nativeGetCentralAngle(getHandle());
    }

    public double getEndAngle() {
        return nativeGetEndAngle(getHandle());
    }

    public double getMinorMajorRatio() {
        return nativeGetMinorMajorRatio(getHandle());
    }

    public double getRotationAngle() {
        return nativeGetRotationAngle(getHandle());
    }

    public double getSemiMajorAxis() {
        return nativeGetSemiMajorAxis(getHandle());
    }

    public double getSemiMinorAxis() {
        return nativeGetSemiMinorAxis(getHandle());
    }

    public double getStartAngle() {
        return nativeGetStartAngle(getHandle());
    }

    /**
     * Read from native code, not derived here from the semi-axis or ratio getters.
     */
    public boolean isCircular() {
        return nativeIsCircular(getHandle());
    }

    public boolean isCounterClockwise() {
        return nativeIsCounterClockwise(getHandle());
    }

    /**
     * Parameters typed long carry native handles for points and spatial references, and each
     * create method returns the new object's handle.
     */
    private static native long nativeCreateWithPointText2Text3Text4Text5Text6SpatialReference(long point, double text2, double text3, double text4, double text5, double text6, long spatialReference);
    private static native long nativeCreateWithPointPoint2Text3Text4Text5Text6Text7SpatialReference(long point, long point2, double text3, boolean text4, boolean text5, double text6, double text7, long spatialReference);
    private static native long nativeCreateCircularEllipticArcWithCenterRadiusAndAngles(long point, double radius, double startAngle, double centralAngle, long spatialReference);
    private static native long nativeCreateCircularEllipticArcWithStartEndAndInterior(long point, long point2, long point3, long spatialReference);
    private static native long nativeGetCenterPoint(long handle);
    private static native double nativeGetCentralAngle(long handle);
    private static native double nativeGetEndAngle(long handle);
    private static native double nativeGetMinorMajorRatio(long handle);
    private static native double nativeGetRotationAngle(long handle);
    private static native double nativeGetSemiMajorAxis(long handle);
    private static native double nativeGetSemiMinorAxis(long handle);
    private static native double nativeGetStartAngle(long handle);
    private static native boolean nativeIsCircular(long handle);
    private static native boolean nativeIsCounterClockwise(long handle);
}
