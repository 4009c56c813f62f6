/*
 * Gives Java access to a native hillshade renderer held by a long handle. The seven-argument
 * constructor creates it in a single native call, and each getter reads one setting back with the
 * handle. Doubles and the int pass through unchanged, while the slope type crosses as its integer
 * code and comes back through CoreSlopeType.fromValue. This class offers getters only, so nothing
 * here changes a setting after construction.
 */
package com.sytenix.internal.jni;

/**
 * Wraps a native HillshadeRenderer handle; the wrapper owns the handle it adopts.
 */
public class CoreHillshadeRenderer extends CoreRasterRenderer {

    /**
     * Protected, so subclasses and same-package code can also create an empty wrapper.
     */
    protected CoreHillshadeRenderer() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreHillshadeRenderer createCoreHillshadeRendererFromHandle(long handle) {
        CoreHillshadeRenderer object = null;
        if (handle != 0) {
            object = new CoreHillshadeRenderer();
            if (object.mHandle != 0) {
                nativeDestroy(object.mHandle);
            }
            object.mHandle = handle;
        }
        return object;
    }

    public CoreHillshadeRenderer(double text, double text2, double text3, CoreSlopeType slopeType, double text5, double text6, int text7) {
        // slopeType must not be null, because getValue is called on it directly; the other six
        // arguments reach native code unchanged.
        mHandle = nativeCreateWithTextText2Text3SlopeTypeText5Text6Text7(text, text2, text3, slopeType.getValue(), text5, text6, text7);
    }

    public double getAltitude() {
        return nativeGetAltitude(getHandle());
    }

    public double getAzimuth() {
        return nativeGetAzimuth(getHandle());
    }

    public int getOutputBitDepth() {
        return nativeGetOutputBitDepth(getHandle());
    }

    public double getPixelSizeFactor() {
        return nativeGetPixelSizeFactor(getHandle());
    }

    public double getPixelSizePower() {
        return nativeGetPixelSizePower(getHandle());
    }

    public CoreSlopeType getSlopeType() {
        // Throws UnsupportedOperationException if native code returns a code that has no
        // CoreSlopeType constant.
        return CoreSlopeType.fromValue(nativeGetSlopeType(getHandle()));
    }

    public double getZFactor() {
        return nativeGetZFactor(getHandle());
    }

    private static native long nativeCreateWithTextText2Text3SlopeTypeText5Text6Text7(double text, double text2, double text3, int slopeType, double text5, double text6, int text7);
    private static native double nativeGetAltitude(long handle);
    private static native double nativeGetAzimuth(long handle);
    private static native int nativeGetOutputBitDepth(long handle);
    private static native double nativeGetPixelSizeFactor(long handle);
    private static native double nativeGetPixelSizePower(long handle);
    private static native int nativeGetSlopeType(long handle);
    private static native double nativeGetZFactor(long handle);
}
