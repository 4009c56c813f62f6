/*
 * Wraps a native image adjustment layer and forwards brightness, contrast and gamma reads and
 * writes to it by handle, with no value kept or checked on the Java side. Handle storage and
 * release come from the inherited layer base. clone asks native code for a copy and adopts the new
 * handle through the static factory, so the copy is a separate wrapper that owns its own native
 * object.
 */
package com.sytenix.internal.jni;

/**
 * Wraps a native ImageAdjustmentLayer handle; the wrapper owns the handle it adopts.
 */
public class CoreImageAdjustmentLayer extends CoreLayer {

    protected CoreImageAdjustmentLayer() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreImageAdjustmentLayer createCoreImageAdjustmentLayerFromHandle(long handle) {
        // A 0 handle skips wrapper creation and returns null, so callers must check the result
        // before using it.
        CoreImageAdjustmentLayer object = null;
        if (handle != 0) {
            object = new CoreImageAdjustmentLayer();
            if (object.mHandle != 0) {
                nativeDestroy(object.mHandle);
            }
            object.mHandle = handle;
        }
        return object;
    }

    public CoreImageAdjustmentLayer clone() {
        // If native cloning yields 0, the factory turns it into null, so clone itself can return
        // null.
        return CoreImageAdjustmentLayer.createCoreImageAdjustmentLayerFromHandle(nativeClone(getHandle()));
    }

    public float getBrightness() {
        return nativeGetBrightness(getHandle());
    }

    public float getContrast() {
        return nativeGetContrast(getHandle());
    }

    public float getGamma() {
        return nativeGetGamma(getHandle());
    }

    /**
     * No range is checked here; the float goes to native code exactly as given, and the same holds
     * for contrast and gamma.
     */
    public void setBrightness(float value) {
        nativeSetBrightness(getHandle(), value);
    }

    public void setContrast(float value) {
        nativeSetContrast(getHandle(), value);
    }

    public void setGamma(float value) {
        nativeSetGamma(getHandle(), value);
    }

    private static native long nativeClone(long handle);
    private static native float nativeGetBrightness(long handle);
    private static native float nativeGetContrast(long handle);
    private static native float nativeGetGamma(long handle);
    private static native void nativeSetBrightness(long handle, float value);
    private static native void nativeSetContrast(long handle, float value);
    private static native void nativeSetGamma(long handle, float value);
}
