/*
 * A mutable builder for a native envelope, reached through the long handle that it inherits from
 * CoreGeometryBuilder. It starts from an existing envelope, a spatial reference, or a point with
 * two or three doubles. The setters and the expand, offset, centering, union and normalize calls
 * then change it in place; each passes getHandle() to a static native method and returns nothing.
 * Its state is read back through the same getters that CoreEnvelope has, and toGeometry and
 * adjustForWrapAround hand back CoreEnvelope objects. Every mutator writes to the one shared
 * native object, so calls take effect in the order they are made.
 */
package com.sytenix.internal.jni;

/**
 * Wraps a native EnvelopeBuilder handle; the wrapper owns the handle it adopts.
 */
public class CoreEnvelopeBuilder extends CoreGeometryBuilder {

    /**
     * Private so that only the factory can create a wrapper with no handle assigned.
     */
    private CoreEnvelopeBuilder() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreEnvelopeBuilder createCoreEnvelopeBuilderFromHandle(long handle) {
        CoreEnvelopeBuilder object = null;
        // A handle of 0 gives null, so a native call that yields no builder shows up here as null
        // rather than as a wrapper around 0.
        if (handle != 0) {
            object = new CoreEnvelopeBuilder();
            // Any handle the new wrapper already holds is destroyed before the adopted one is
            // stored, so the wrapper ends up owning exactly one native builder.
            if (object.mHandle != 0) {
                nativeDestroy(object.mHandle);
            }
            object.mHandle = handle;
        }
        return object;
    }

    public CoreEnvelopeBuilder(CoreEnvelope envelope) {
        // A null envelope is sent to native code as handle 0.
        mHandle = nativeCreateWithEnvelope(envelope != null ? envelope.getHandle() : 0);
    }

    public CoreEnvelopeBuilder(CoreSpatialReference spatialReference) {
        mHandle = nativeCreateWithSpatialReference(spatialReference != null ? spatialReference.getHandle() : 0);
    }

    public CoreEnvelopeBuilder(CorePoint point, double text2, double text3, double text4) {
        // Java picks the overload by the number of arguments: a point with three doubles goes to
        // the four-argument native create, and a point with two goes to the three-argument one.
        mHandle = nativeCreateWithPointText2Text3Text4(point != null ? point.getHandle() : 0, text2, text3, text4);
    }

    public CoreEnvelopeBuilder(CorePoint point, double text2, double text3) {
        mHandle = nativeCreateWithPointText2Text3(point != null ? point.getHandle() : 0, text2, text3);
    }

    public CoreEnvelope adjustForWrapAround() {
        // Returns a CoreEnvelope wrapper built from the handle that native code returns; 0 gives
        // null. The builder keeps its own handle.
        return CoreEnvelope.createCoreEnvelopeFromHandle(nativeAdjustForWrapAround(getHandle()));
    }

    public void centerAt(CorePoint point) {
        nativeCenterAt(getHandle(), point != null ? point.getHandle() : 0);
    }

    public void changeAspectRatio(double value, double height) {
        // Both doubles are passed on in order with no range check in Java, so zero or negative
        // values reach native code as given.
        nativeChangeAspectRatio(getHandle(), value, height);
    }

    /**
     * Changes the builder in place and returns nothing; read a getter or call toGeometry
     * afterwards to see the result.
     */
    public void expand(double value) {
        nativeExpand(getHandle(), value);
    }

    public void expandAtAnchor(CorePoint point, double factor) {
        nativeExpandAtAnchor(getHandle(), point != null ? point.getHandle() : 0, factor);
    }

    public CorePoint getCenter() {
        // Each call returns a new CorePoint wrapper built from the native result.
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

    public void normalize() {
        nativeNormalize(getHandle());
    }

    public void normalizeToEnvelope(CoreEnvelope envelope) {
        nativeNormalizeToEnvelope(getHandle(), envelope != null ? envelope.getHandle() : 0);
    }

    public void offsetBy(double value, double y) {
        nativeOffsetBy(getHandle(), value, y);
    }

    public void setM(double value, double mMax) {
        // The first argument, named value, and mMax are passed to native code in that order.
        nativeSetM(getHandle(), value, mMax);
    }

    public void setMMax(double value) {
        nativeSetMMax(getHandle(), value);
    }

    public void setMMin(double value) {
        nativeSetMMin(getHandle(), value);
    }

    public void setXMax(double value) {
        nativeSetXMax(getHandle(), value);
    }

    public void setXMin(double value) {
        nativeSetXMin(getHandle(), value);
    }

    public void setXY(double value, double yMin, double xMax, double yMax) {
        // Sets four values in a single native call rather than four separate setter calls. The
        // arguments are passed in the order value, yMin, xMax, yMax.
        nativeSetXY(getHandle(), value, yMin, xMax, yMax);
    }

    public void setYMax(double value) {
        nativeSetYMax(getHandle(), value);
    }

    public void setYMin(double value) {
        nativeSetYMin(getHandle(), value);
    }

    public void setZ(double value, double zMax) {
        nativeSetZ(getHandle(), value, zMax);
    }

    public void setZMax(double value) {
        nativeSetZMax(getHandle(), value);
    }

    public void setZMin(double value) {
        nativeSetZMin(getHandle(), value);
    }

    public CoreEnvelope toGeometry() {
        // Builds an envelope from the builder's current state, so call it after the changes you
        // want. A 0 handle gives null.
        return CoreEnvelope.createCoreEnvelopeFromHandle(nativeToGeometry(getHandle()));
    }

    public void unionWithEnvelope(CoreEnvelope envelope) {
        // A null envelope is sent as handle 0.
        nativeUnionWithEnvelope(getHandle(), envelope != null ? envelope.getHandle() : 0);
    }

    public void unionWithPoint(CorePoint point) {
        nativeUnionWithPoint(getHandle(), point != null ? point.getHandle() : 0);
    }

    public void replaceGeometry(CoreEnvelope envelope) {
        // Sends the given envelope's handle to native code together with the builder's handle;
        // null is sent as 0.
        nativeReplaceGeometry(getHandle(), envelope != null ? envelope.getHandle() : 0);
    }

    /**
     * Like the instance methods, these take the builder handle explicitly. The create functions
     * return the new builder's handle.
     */
    private static native long nativeCreateWithEnvelope(long envelope);
    private static native long nativeCreateWithSpatialReference(long spatialReference);
    private static native long nativeCreateWithPointText2Text3Text4(long point, double text2, double text3, double text4);
    private static native long nativeCreateWithPointText2Text3(long point, double text2, double text3);
    private static native long nativeAdjustForWrapAround(long handle);
    private static native void nativeCenterAt(long handle, long point);
    private static native void nativeChangeAspectRatio(long handle, double value, double height);
    private static native void nativeExpand(long handle, double value);
    private static native void nativeExpandAtAnchor(long handle, long point, double factor);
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
    private static native void nativeNormalize(long handle);
    private static native void nativeNormalizeToEnvelope(long handle, long envelope);
    private static native void nativeOffsetBy(long handle, double value, double y);
    private static native void nativeSetM(long handle, double value, double mMax);
    private static native void nativeSetMMax(long handle, double value);
    private static native void nativeSetMMin(long handle, double value);
    private static native void nativeSetXMax(long handle, double value);
    private static native void nativeSetXMin(long handle, double value);
    private static native void nativeSetXY(long handle, double value, double yMin, double xMax, double yMax);
    private static native void nativeSetYMax(long handle, double value);
    private static native void nativeSetYMin(long handle, double value);
    private static native void nativeSetZ(long handle, double value, double zMax);
    private static native void nativeSetZMax(long handle, double value);
    private static native void nativeSetZMin(long handle, double value);
    private static native long nativeToGeometry(long handle);
    private static native void nativeUnionWithEnvelope(long handle, long envelope);
    private static native void nativeUnionWithPoint(long handle, long point);
    private static native void nativeReplaceGeometry(long handle, long envelope);
}
