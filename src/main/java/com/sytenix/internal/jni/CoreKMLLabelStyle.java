package com.sytenix.internal.jni;

/**
 * Wraps a native KMLLabelStyle handle; the wrapper owns the handle it adopts.
 */
public class CoreKMLLabelStyle extends CoreKMLColorStyle {

    private CoreKMLLabelStyle() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreKMLLabelStyle createCoreKMLLabelStyleFromHandle(long handle) {
        CoreKMLLabelStyle object = null;
        if (handle != 0) {
            object = new CoreKMLLabelStyle();
            if (object.mHandle != 0) {
                nativeDestroy(object.mHandle);
            }
            object.mHandle = handle;
        }
        return object;
    }

    public CoreKMLLabelStyle(CoreColor color, double text2) {
        mHandle = nativeCreateWithColorText2(color != null ? color.getHandle() : 0, text2);
    }

    public double getScale() {
        return nativeGetScale(getHandle());
    }

    public void setScale(double value) {
        nativeSetScale(getHandle(), value);
    }

    private static native long nativeCreateWithColorText2(long color, double text2);
    private static native double nativeGetScale(long handle);
    private static native void nativeSetScale(long handle, double value);
}
