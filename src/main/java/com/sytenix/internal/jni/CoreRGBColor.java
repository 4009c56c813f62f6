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

    public CoreRGBColor(short value, short value2, short value3, short value4) {
        mHandle = nativeCreate(value, value2, value3, value4);
    }

    private static native long nativeCreate(short value, short value2, short value3, short value4);

}
