package com.sytenix.internal.jni;

/**
 * Wraps a native KMLLineStyle handle; the wrapper owns the handle it adopts.
 */
public class CoreKMLLineStyle extends CoreKMLColorStyle {

    private CoreKMLLineStyle() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreKMLLineStyle createCoreKMLLineStyleFromHandle(long handle) {
        CoreKMLLineStyle object = null;
        if (handle != 0) {
            object = new CoreKMLLineStyle();
            if (object.mHandle != 0) {
                nativeDestroy(object.mHandle);
            }
            object.mHandle = handle;
        }
        return object;
    }

    public CoreKMLLineStyle(CoreColor color, double text2) {
        mHandle = nativeCreateWithColorText2(color != null ? color.getHandle() : 0, text2);
    }

    public double getWidth() {
        return nativeGetWidth(getHandle());
    }

    public void setWidth(double value) {
        nativeSetWidth(getHandle(), value);
    }

    private static native long nativeCreateWithColorText2(long color, double text2);
    private static native double nativeGetWidth(long handle);
    private static native void nativeSetWidth(long handle, double value);
}
