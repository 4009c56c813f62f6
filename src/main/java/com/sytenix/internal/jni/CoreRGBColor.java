/*
 * Color subclass whose public constructor creates a native color from four short channel values.
 * Its private constructor serves only the static factory, which adopts an existing handle.
 */
package com.sytenix.internal.jni;

public class CoreRGBColor extends CoreColor {
    private CoreRGBColor() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreRGBColor createCoreRGBColorFromHandle(long handle) {
        CoreRGBColor result = null;
        if (handle != 0) {
            result = new CoreRGBColor();
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public CoreRGBColor(short red, short green, short blue, short alpha) {
        mHandle = nativeCreate(red, green, blue, alpha);
    }

    private static native long nativeCreate(short red, short green, short blue, short alpha);

}
