package com.sytenix.internal.jni;

/**
 * Wraps a native GraphicFenceParameters handle; the wrapper owns the handle it adopts.
 */
public class CoreGraphicFenceParameters extends CoreFenceParameters {

    private CoreGraphicFenceParameters() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreGraphicFenceParameters createCoreGraphicFenceParametersFromHandle(long handle) {
        CoreGraphicFenceParameters object = null;
        if (handle != 0) {
            object = new CoreGraphicFenceParameters();
            if (object.mHandle != 0) {
                nativeDestroy(object.mHandle);
            }
            object.mHandle = handle;
        }
        return object;
    }

    public CoreGraphicFenceParameters(CoreArray array, double text2) {
        mHandle = nativeCreateWithArrayText2(array != null ? array.getHandle() : 0, text2);
    }

    public CoreGraphicFenceParameters(double text) {
        mHandle = nativeCreateWithText(text);
    }

    public CoreVector getGraphics() {
        return CoreVector.createCoreVectorFromHandle(nativeGetGraphics(getHandle()));
    }

    private static native long nativeCreateWithArrayText2(long array, double text2);
    private static native long nativeCreateWithText(double text);
    private static native long nativeGetGraphics(long handle);
}
