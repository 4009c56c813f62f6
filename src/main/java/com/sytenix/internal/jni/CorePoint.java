package com.sytenix.internal.jni;

/**
 * Wraps a native point. Every getter forwards mHandle to native code, so this object holds no
 * coordinate values of its own.
 */
public class CorePoint extends CoreGeometry {

    /**
     * Adopts an existing native handle instead of creating a new point. A 0 handle gives null
     * rather than a wrapper, so callers must null-check the result.
     */
    public static CorePoint createCorePointFromHandle(long nativeHandle) {
        CorePoint returnValue = null;
        if (nativeHandle != 0) {
            returnValue = new CorePoint();
            // If construction left a handle in place, it is destroyed first so the wrapper owns
            // only the adopted handle.
            if (returnValue.mHandle != 0) {
                nativeDestroy(returnValue.mHandle);
            }
            // From here on the wrapper owns nativeHandle.
            returnValue.mHandle = nativeHandle;
        }

        return returnValue;
    }

    private CorePoint() {
        // No-op - mHandle should be assigned before use.
    }

    public CorePoint(double x, double y) {
        mHandle = nativeCreateWithXY(x, y);
    }

    /**
     * A null spatial reference is passed to native code as handle 0, meaning none.
     */
    public CorePoint(double x, double y, CoreSpatialReference spatialReference) {
        mHandle = nativeCreateWithXYSpatialReference(
                        x, y,
                        (spatialReference != null) ? spatialReference.getHandle() : 0);
    }

    public CorePoint(double x, double y, double z) {
        mHandle = nativeCreateWithXYZ(x, y, z);
    }

    /**
     * A null spatial reference is passed as handle 0, meaning none.
     */
    public CorePoint(double x, double y, double z, CoreSpatialReference spatialReference) {
        mHandle = nativeCreateWithXYZSpatialReference(
                        x, y, z,
                        (spatialReference != null) ? spatialReference.getHandle() : 0);
    }

    public double getM() {
        return nativeGetM(getHandle());
    }

    public double getX() {
        return nativeGetX(getHandle());
    }

    public double getY() {
        return nativeGetY(getHandle());
    }

    public double getZ() {
        return nativeGetZ(getHandle());
    }

    /**
     * The M variants are static factories, not constructors, because (double, double, double)
     * would clash with the x, y, z constructor. A 0 handle from native code makes the result null.
     */
    public static CorePoint createWithM(double x, double y, double m) {
        long createdPtr = nativeCreateWithM(x, y, m);
        return createCorePointFromHandle(createdPtr);
    }

    /**
     * A null spatial reference is passed as 0. The result is null when native creation returns 0.
     */
    public static CorePoint createWithMSpatialReference(double x, double y, double m, CoreSpatialReference spatialReference) {
        long createdPtr = nativeCreateWithMSpatialReference(
                x, y, m, spatialReference != null ? spatialReference.getHandle() : 0);
        return createCorePointFromHandle(createdPtr);
    }

    /**
     * The result is null when native creation returns 0.
     */
    public static CorePoint createWithZM(double x, double y, double z, double m) {
        long createdPtr = nativeCreateWithZM(x, y, z, m);
        return createCorePointFromHandle(createdPtr);
    }

    /**
     * A null spatial reference is passed as 0. The result is null when native creation returns 0.
     */
    public static CorePoint createWithZMSpatialReference(double x, double y, double z, double m, CoreSpatialReference spatialReference) {
        long createdPtr = nativeCreateWithZMSpatialReference(x, y, z, m, spatialReference != null ? spatialReference.getHandle() : 0);
        return createCorePointFromHandle(createdPtr);
    }

    /**
     * Create a Point with x, y, m values specified.
     * @param x the x value of the new Point.
     * @param y the y value of the new Point.
     * @param m the m value of the new Point.
     * @return A handle to the created object (native pointer cast to long).
     */
    private static native long nativeCreateWithM(double x, double y, double m);

    private static native long nativeCreateWithMSpatialReference(double x, double y, double m, long spatialReferenceHandle);

    /**
     * Create a Point with x, y, z, m values specified.
     * @param x the x value of the new Point.
     * @param y the y value of the new Point.
     * @param z the z value of the new Point.
     * @param m the m value of the new Point.
     * @return A handle to the created object (native pointer cast to long).
     */
    private static native long nativeCreateWithZM(double x, double y, double z, double m);

    private static native long nativeCreateWithZMSpatialReference(double x, double y, double z, double m, long spatialReferenceHandle);

    /**
     * Create a Point with x and y values specified.
     * @param x the x value of the new Point.
     * @param y the y value of the new Point.
     * @return A handle to the created object (native pointer cast to long).
     */
    private static native long nativeCreateWithXY(double x, double y);

    /**
     * Create a Point with x, y values and a Spatial Reference specified.
     * @param x the x value of the new Point.
     * @param y the y value of the new Point.
     * @param spatialReferenceHandle A handle to the Spatial Reference to use (as a native pointer cast to long),
     *                               or 0 for none.
     * @return A handle to the created object (native pointer cast to long).
     */
    private static native long nativeCreateWithXYSpatialReference(double x, double y, long spatialReferenceHandle);

    /**
     * Create a Point with x, y, z values specified.
     * @param x the x value of the new Point.
     * @param y the y value of the new Point.
     * @param z the z value of the new Point.
     * @return A handle to the created object (native pointer cast to long).
     */
    private static native long nativeCreateWithXYZ(double x, double y, double z);

    private static native long nativeCreateWithXYZSpatialReference(double x, double y, double z, long spatialReferenceHandle);

    private static native double nativeGetM(long nativeHandle);

    private static native double nativeGetX(long nativeHandle);

    private static native double nativeGetY(long nativeHandle);

    private static native double nativeGetZ(long nativeHandle);
}
