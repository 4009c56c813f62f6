package com.sytenix.internal.jni;

/**
 * Wraps a native GraphicsOverlayFenceParameters handle; the wrapper owns the handle it adopts.
 */
public class CoreGraphicsOverlayFenceParameters extends CoreFenceParameters {

    private CoreGraphicsOverlayFenceParameters() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreGraphicsOverlayFenceParameters createCoreGraphicsOverlayFenceParametersFromHandle(long handle) {
        CoreGraphicsOverlayFenceParameters object = null;
        if (handle != 0) {
            object = new CoreGraphicsOverlayFenceParameters();
            if (object.mHandle != 0) {
                nativeDestroy(object.mHandle);
            }
            object.mHandle = handle;
        }
        return object;
    }

    public CoreGraphicsOverlayFenceParameters(CoreGraphicsOverlay graphicsOverlay, double text2) {
        mHandle = nativeCreateWithGraphicsOverlayText2(graphicsOverlay != null ? graphicsOverlay.getHandle() : 0, text2);
    }

    public CoreGraphicsOverlay getGraphicsOverlay() {
        return CoreGraphicsOverlay.createCoreGraphicsOverlayFromHandle(nativeGetGraphicsOverlay(getHandle()));
    }

    private static native long nativeCreateWithGraphicsOverlayText2(long graphicsOverlay, double text2);
    private static native long nativeGetGraphicsOverlay(long handle);
}
