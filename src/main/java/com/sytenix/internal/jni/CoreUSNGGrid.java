/*
 * Wraps a native USNG grid on top of CoreGrid and adds only the label unit property, which crosses
 * the native boundary as an int enum code.
 */
package com.sytenix.internal.jni;

public class CoreUSNGGrid extends CoreGrid {
    /**
     * A zero handle returns null. Otherwise the object the constructor allocated is destroyed and
     * replaced with the given handle.
     */
    public static CoreUSNGGrid createCoreUSNGGridFromHandle(long handle) {
        CoreUSNGGrid value = null;
        if (handle != 0) {
            value = new CoreUSNGGrid();
            if (value.mHandle != 0) {
                nativeDestroy(value.mHandle);
            }
            value.mHandle = handle;
        }
        return value;
    }

    public CoreUSNGGrid() {
        mHandle = nativeCreate();
    }

    //Properties
    public CoreUSNGGridLabelUnit getLabelUnit() {
        return CoreUSNGGridLabelUnit.fromValue(nativeGetLabelUnit(getHandle()));
    }

    public void setLabelUnit(CoreUSNGGridLabelUnit value) {
        nativeSetLabelUnit(getHandle(), value.getValue());
    }

    private static native int nativeGetLabelUnit(long jHandle);
    private static native void nativeSetLabelUnit(long jHandle, int jUSNGGridLabelUnit);

    private static native long nativeCreate();
}
