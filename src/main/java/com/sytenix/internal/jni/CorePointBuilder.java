package com.sytenix.internal.jni;

/**
 * Mutable builder for a point. Setters, normalize and offsetBy change the native builder in place.
 */
public class CorePointBuilder extends CoreGeometryBuilder {

    /**
     * Adopts an existing native builder handle. A 0 handle gives null, so callers must null-check
     * the result.
     */
    public static CorePointBuilder createCorePointBuilderFromHandle(long handlePtr) {
        CorePointBuilder retVal = null;
        if (handlePtr != 0) {
            retVal = new CorePointBuilder();
            // Any handle left by construction is destroyed so that only handlePtr is owned.
            if (retVal.mHandle != 0) {
                nativeDestroy(retVal.mHandle);
            }
            retVal.mHandle = handlePtr;
        }

        return retVal;
    }

    private CorePointBuilder() {
        // no-op, the mHandle-value is assigned elsewhere.
    }

    public CorePointBuilder(CorePoint point) {
        // A null point is passed as handle 0.
        mHandle = nativeCreateFromPoint((point != null) ? point.getHandle() : 0);
    }

    public CorePointBuilder(CoreSpatialReference spatialReference) {
        // A null spatial reference is passed as handle 0, meaning none.
        mHandle = nativeCreateFromSpatialReference((spatialReference != null) ? spatialReference.getHandle() : 0);
    }

    public double getM() {
        return nativeGetM(getHandle());
    }

    /**
     * Each setter writes straight to the native builder. Nothing is cached on the Java side, so
     * getters always read the native state.
     */
    public void setM(double m) {
        nativeSetM(getHandle(), m);
    }

    public double getX() {
        return nativeGetX(getHandle());
    }

    public void setX(double x) {
        nativeSetX(getHandle(), x);
    }

    public double getY() {
        return nativeGetY(getHandle());
    }

    public void setY(double y) {
        nativeSetY(getHandle(), y);
    }

    public double getZ() {
        return nativeGetZ(getHandle());
    }

    public void setZ(double z) {
        nativeSetZ(getHandle(), z);
    }

    public void normalize() {
        nativeNormalize(getHandle());
    }

    public void normalizeToEnvelope(CoreEnvelope nominalEnvelope) {
        // A null envelope is passed as handle 0. What happens then is left to native code.
        nativeNormalizeToEnvelope(getHandle(),
                (nominalEnvelope != null) ? nominalEnvelope.getHandle() : 0);
    }

    public void normalizeToPointClosestTo(CorePoint targetPoint) {
        // A null target point is passed as handle 0. What happens then is left to native code.
        nativeNormalizeToPointClosestTo(getHandle(),
                (targetPoint != null) ? targetPoint.getHandle() : 0);
    }

    /**
     * The deltas are added to the current position: a point at (10, 5) offset by (2, -3) ends at
     * (12, 2). Z and M are not passed.
     */
    public void offsetBy(double deltaX, double deltaY) {
        nativeOffsetBy(getHandle(), deltaX, deltaY);
    }

    /**
     * Sets both coordinates in one native call instead of two separate setter calls.
     */
    public void setXY(double x, double y) {
        nativeSetXY(getHandle(), x, y);
    }



    /**
     * Create a PointBuilder with a point specified.
     * @param pointHandle handle to a point whose geometry is used to create and initialize the new object.
     * @return A handle to the created object (native pointer cast to long).
     */
    public void replaceGeometry(CorePoint point) {
        nativeReplaceGeometry(getHandle(), point != null ? point.getHandle() : 0);
    }

    public CorePoint toGeometry() {
        return CorePoint.createCorePointFromHandle(nativeToGeometry(getHandle()));
    }

    private static native long nativeCreateFromPoint(long pointHandle);

    /**
     * Create a PointBuilder with a SpatialReference specified.
     * @param spatialReferenceHandle optional handle to a SpatialReference to use to initialize the new object.
     * @return A handle to the created object (native pointer cast to long).
     */
    private static native long nativeCreateFromSpatialReference(long spatialReferenceHandle);

    /**
     * Get the M-value of the Point whose geometry is being built.
     * @param nativePointBuilderHandle handle of the PointBuilder to get M from
     * @return a double representing the M for this Point.
     */
    private static native double nativeGetM(long nativePointBuilderHandle);

    /**
     * Get the X-value of the Point whose geometry is being built.
     * @param nativePointBuilderHandle handle of the PointBuilder to get X from
     * @return a double representing the X for this Point.
     */
    private static native double nativeGetX(long nativePointBuilderHandle);

    /**
     * Get the Y-value of the Point whose geometry is being built.
     * @param nativePointBuilderHandle handle of the PointBuilder to get Y from
     * @return a double representing the Y for this Point.
     */
    private static native double nativeGetY(long nativePointBuilderHandle);

    /**
     * Get the Z-value of the Point whose geometry is being built.
     * @param nativePointBuilderHandle handle of the PointBuilder to get Z from
     * @return a double representing the Z for this Point.
     */
    private static native double nativeGetZ(long nativePointBuilderHandle);

    /**
     * Normalizes the coordinate values of the point.
     *
     * @param nativePointBuilderHandle handle of the PointBuilder to perform the Normalize op on
     */
    private static native void nativeNormalize(long nativePointBuilderHandle);

    /**
     * Normalizes the coordinate values of the point with respect to the given envelope.
     *
     * @param nativePointBuilderHandle handle of the PointBuilder to perform the Normalize
     *                                 operation on
     * @param nominalEnvelopeHandle    handle of the envelope to normalize with respect to
     */
    private static native void nativeNormalizeToEnvelope(long nativePointBuilderHandle, long nominalEnvelopeHandle);

    /**
     * Normalizes the coordinate values of the point closest to the specified point.
     *
     * @param nativePointBuilderHandle handle of the PointBuilder to perform the
     *                                 NormalizeToPointClosestTo operation on
     * @param targetPointHandle        the geometry used as proximity target in normalization
     */
    private static native void nativeNormalizeToPointClosestTo(long nativePointBuilderHandle, long targetPointHandle);

    /**
     * Move the specified amounts in each cartesian axis.
     *
     * @param nativePointBuilderHandle handle of the PointBuilder to perform the OffsetBy operation on
     * @param dx                       the amount in X to offset point by
     * @param dy                       the amount in Y to offset point by
     */
    private static native void nativeOffsetBy(long nativePointBuilderHandle, double dx, double dy);

    /**
     * Set the M-value of the Point whose geometry is being built.
     *
     * @param nativeHandle handle of the PointBuilder to set M to
     * @param m            the value to set M to.
     */
    private static native void nativeSetM(long nativeHandle, double m);

    /**
     * Set the X-value of the Point whose geometry is being built.
     *
     * @param nativeHandle handle of the PointBuilder to set X to
     * @param x            the value to set X to.
     */
    private static native void nativeSetX(long nativeHandle, double x);

    /**
     * Set the XY-value of the Point whose geometry is being built.
     *
     * @param nativeHandle handle of the PointBuilder to set X,Y to
     * @param x            the value to set X to.
     * @param y            the value to set Y to.
     */
    private static native void nativeSetXY(long nativeHandle, double x, double y);

    /**
     * Set the Y-value of the Point whose geometry is being built.
     *
     * @param nativeHandle handle of the PointBuilder to set Y to
     * @param y            the value to set Y to.
     */
    private static native void nativeSetY(long nativeHandle, double y);

    /**
     * Set the Z-value of the Point whose geometry is being built.
     *
     * @param nativeHandle handle of the PointBuilder to set Z to
     * @param z            the value to set Z to.
     */
    private static native void nativeSetZ(long nativeHandle, double z);
    private static native void nativeReplaceGeometry(long handle, long point);
    private static native long nativeToGeometry(long handle);
};
