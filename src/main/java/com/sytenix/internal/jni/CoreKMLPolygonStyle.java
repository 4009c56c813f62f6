/*
 * Wraps a native polygon style that adds two flags, filled and outlined, to the color style
 * wrapper; each flag is read and written straight through the native handle.
 */
package com.sytenix.internal.jni;

/**
 * Wraps a native KMLPolygonStyle handle; the wrapper owns the handle it adopts.
 */
public class CoreKMLPolygonStyle extends CoreKMLColorStyle {

    private CoreKMLPolygonStyle() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreKMLPolygonStyle createCoreKMLPolygonStyleFromHandle(long handle) {
        CoreKMLPolygonStyle object = null;
        if (handle != 0) {
            object = new CoreKMLPolygonStyle();
            // Any handle set during construction is destroyed before the given one replaces it, so
            // only the adopted handle stays owned.
            if (object.mHandle != 0) {
                nativeDestroy(object.mHandle);
            }
            object.mHandle = handle;
        }
        return object;
    }

    public CoreKMLPolygonStyle(CoreColor color) {
        // A null color is passed as handle 0 rather than failing in Java.
        mHandle = nativeCreateWithColor(color != null ? color.getHandle() : 0);
    }

    public boolean isFilled() {
        return nativeIsFilled(getHandle());
    }

    public boolean isOutlined() {
        return nativeIsOutlined(getHandle());
    }

    public void setFilled(boolean value) {
        // The value is written through at once and no Java-side copy is kept, so isFilled always
        // asks the native object.
        nativeSetFilled(getHandle(), value);
    }

    public void setOutlined(boolean value) {
        nativeSetOutlined(getHandle(), value);
    }

    private static native long nativeCreateWithColor(long color);
    private static native boolean nativeIsFilled(long handle);
    private static native boolean nativeIsOutlined(long handle);
    private static native void nativeSetFilled(long handle, boolean value);
    private static native void nativeSetOutlined(long handle, boolean value);
}
