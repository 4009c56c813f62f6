/*
 * Wraps a native envelope behind a long handle that it inherits from CoreGeometry. An instance
 * comes from one of two places: a constructor, which asks native code for a new object and stores
 * its handle, or createCoreEnvelopeFromHandle, which takes over a handle that native code has
 * already returned. Each getter passes getHandle() to a static native method and returns the
 * result unchanged, except getCenter, which wraps the point handle it gets back. The Java side
 * keeps no state apart from the handle.
 */
package com.sytenix.internal.jni;

/**
 * Wraps a native Envelope handle; the wrapper owns the handle it adopts.
 */
public class CoreEnvelope extends CoreGeometry {

    /**
     * Private so that only the factory can make an empty wrapper. Its own body makes no native
     * call.
     */
    private CoreEnvelope() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreEnvelope createCoreEnvelopeFromHandle(long handle) {
        CoreEnvelope object = null;
        // A handle of 0 means native code produced no object, so the method returns null rather
        // than a wrapper around 0, and callers must check for null.
        if (handle != 0) {
            object = new CoreEnvelope();
            // If the new wrapper already holds a handle, that native object is destroyed first.
            // The wrapper then owns only the handle it adopts, which is stored as the plain long
            // it arrived as.
            if (object.mHandle != 0) {
                nativeDestroy(object.mHandle);
            }
            object.mHandle = handle;
        }
        return object;
    }

    public CoreEnvelope(CorePoint point, CorePoint point2) {
        // A null point is sent to native code as handle 0; the Java side does no other checking of
        // the two points.
        mHandle = nativeCreateWithPointPoint2(point != null ? point.getHandle() : 0, point2 != null ? point2.getHandle() : 0);
    }

    public CoreEnvelope(CorePoint center, double width, double height, double depth) {
        mHandle = nativeCreateWithCenterWidthHeightDepth(center != null ? center.getHandle() : 0, width, height, depth);
    }

    public CoreEnvelope(CorePoint center, double width, double height) {
        mHandle = nativeCreateWithCenterWidthHeight(center != null ? center.getHandle() : 0, width, height);
    }

    public CoreEnvelope(double xMin, double yMin, double xMax, double yMax, double zMin, double zMax, CoreSpatialReference spatialReference) {
        mHandle = nativeCreateWithMinMaxZ(xMin, yMin, xMax, yMax, zMin, zMax, spatialReference != null ? spatialReference.getHandle() : 0);
    }

    public CoreEnvelope(double xMin, double yMin, double xMax, double yMax, CoreSpatialReference spatialReference) {
        mHandle = nativeCreateWithMinMax(xMin, yMin, xMax, yMax, spatialReference != null ? spatialReference.getHandle() : 0);
    }

    /**
     * This is a static method because a constructor with the same parameter types (six doubles and
     * a spatial reference) already exists for the Z variant, so a second such constructor would
     * not compile. Unlike a constructor, it returns null when native creation yields 0.
     */
    public static CoreEnvelope createWithMSpatialReference(double xMin, double yMin, double xMax, double yMax, double mMin, double mMax, CoreSpatialReference spatialReference) {
        return createCoreEnvelopeFromHandle(nativeCreateWithMinMaxM(xMin, yMin, xMax, yMax, mMin, mMax, spatialReference != null ? spatialReference.getHandle() : 0));
    }

    public static CoreEnvelope createWithZMSpatialReference(double xMin, double yMin, double xMax, double yMax, double zMin, double zMax, double mMin, double mMax, CoreSpatialReference spatialReference) {
        // The ZM variant goes through the same factory, so a 0 handle from native code gives null
        // here too.
        return createCoreEnvelopeFromHandle(nativeCreateWithMinMaxZM(xMin, yMin, xMax, yMax, zMin, zMax, mMin, mMax, spatialReference != null ? spatialReference.getHandle() : 0));
    }

    public CorePoint getCenter() {
        // Each call builds a new CorePoint wrapper from the native result, so two calls return two
        // separate wrapper objects.
        return CorePoint.createCorePointFromHandle(nativeGetCenter(getHandle()));
    }

    public double getDepth() {
        return nativeGetDepth(getHandle());
    }

    public double getHeight() {
        return nativeGetHeight(getHandle());
    }

    public double getMMax() {
        return nativeGetMMax(getHandle());
    }

    public double getMMin() {
        return nativeGetMMin(getHandle());
    }

    public double getWidth() {
        return nativeGetWidth(getHandle());
    }

    public double getXMax() {
        return nativeGetXMax(getHandle());
    }

    public double getXMin() {
        return nativeGetXMin(getHandle());
    }

    public double getYMax() {
        return nativeGetYMax(getHandle());
    }

    public double getYMin() {
        return nativeGetYMin(getHandle());
    }

    public double getZMax() {
        return nativeGetZMax(getHandle());
    }

    public double getZMin() {
        return nativeGetZMin(getHandle());
    }

    /**
     * The native methods are static and take the handle as an explicit argument, which is why
     * every instance method above passes getHandle(). The create methods return the new handle as
     * a long.
     */
    private static native long nativeCreateWithPointPoint2(long point, long point2);
    private static native long nativeCreateWithCenterWidthHeightDepth(long center, double width, double height, double depth);
    private static native long nativeCreateWithCenterWidthHeight(long center, double width, double height);
    private static native long nativeCreateWithMinMaxZ(double xMin, double yMin, double xMax, double yMax, double zMin, double zMax, long spatialReference);
    private static native long nativeCreateWithMinMax(double xMin, double yMin, double xMax, double yMax, long spatialReference);
    private static native long nativeCreateWithMinMaxM(double xMin, double yMin, double xMax, double yMax, double mMin, double mMax, long spatialReference);
    private static native long nativeCreateWithMinMaxZM(double xMin, double yMin, double xMax, double yMax, double zMin, double zMax, double mMin, double mMax, long spatialReference);
    private static native long nativeGetCenter(long handle);
    private static native double nativeGetDepth(long handle);
    private static native double nativeGetHeight(long handle);
    private static native double nativeGetMMax(long handle);
    private static native double nativeGetMMin(long handle);
    private static native double nativeGetWidth(long handle);
    private static native double nativeGetXMax(long handle);
    private static native double nativeGetXMin(long handle);
    private static native double nativeGetYMax(long handle);
    private static native double nativeGetYMin(long handle);
    private static native double nativeGetZMax(long handle);
    private static native double nativeGetZMin(long handle);
}
