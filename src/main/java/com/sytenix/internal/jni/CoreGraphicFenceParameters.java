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

    public CoreGraphicFenceParameters(String text, String text2) {
        mHandle = nativeCreateWithTextText2(text, text2);
    }

    public CoreGraphicFenceParameters(String text) {
        mHandle = nativeCreateWithText(text);
    }

    public CoreArray getGraphics() {
        return CoreArray.createFromHandle(nativeGetGraphics(getHandle()));
    }

    private static native long nativeCreateWithTextText2(String text, String text2);
    private static native long nativeCreateWithText(String text);
    private static native long nativeGetGraphics(long handle);
}
