package com.sytenix.internal.jni;

/**
 * Wraps a native Envelope handle; the wrapper owns the handle it adopts.
 */
public class CoreEnvelope extends CoreGeometry {

    private CoreEnvelope() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreEnvelope createCoreEnvelopeFromHandle(long handle) {
        CoreEnvelope object = null;
        if (handle != 0) {
            object = new CoreEnvelope();
            if (object.mHandle != 0) {
                nativeDestroy(object.mHandle);
            }
            object.mHandle = handle;
        }
        return object;
    }

    public CoreEnvelope(CorePoint point, CorePoint point2) {
        mHandle = nativeCreateWithPointPoint2(point != null ? point.getHandle() : 0, point2 != null ? point2.getHandle() : 0);
    }

    public CoreEnvelope(CorePoint point, String text2, String text3, String text4) {
        mHandle = nativeCreateWithPointText2Text3Text4(point != null ? point.getHandle() : 0, text2, text3, text4);
    }

    public CoreEnvelope(CorePoint point, String text2, String text3) {
        mHandle = nativeCreateWithPointText2Text3(point != null ? point.getHandle() : 0, text2, text3);
    }

    public CoreEnvelope(String text, String text2, String text3, String text4, String text5, String text6, CoreSpatialReference spatialReference) {
        mHandle = nativeCreateWithTextText2Text3Text4Text5Text6SpatialReference(text, text2, text3, text4, text5, text6, spatialReference != null ? spatialReference.getHandle() : 0);
    }

    public CoreEnvelope(String text, String text2, String text3, String text4, CoreSpatialReference spatialReference) {
        mHandle = nativeCreateWithTextText2Text3Text4SpatialReference(text, text2, text3, text4, spatialReference != null ? spatialReference.getHandle() : 0);
    }

    public CorePoint getCenter() {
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

    private static native long nativeCreateWithPointPoint2(long point, long point2);
    private static native long nativeCreateWithPointText2Text3Text4(long point, String text2, String text3, String text4);
    private static native long nativeCreateWithPointText2Text3(long point, String text2, String text3);
    private static native long nativeCreateWithTextText2Text3Text4Text5Text6SpatialReference(String text, String text2, String text3, String text4, String text5, String text6, long spatialReference);
    private static native long nativeCreateWithTextText2Text3Text4SpatialReference(String text, String text2, String text3, String text4, long spatialReference);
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
