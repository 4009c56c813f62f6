/*
 * Wraps a native MGRS grid handle and adds only the label unit to the grid base class, converting
 * between the enum and its int through getValue and fromValue.
 */
package com.sytenix.internal.jni;

public class CoreMGRSGrid extends CoreGrid {
    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreMGRSGrid createCoreMGRSGridFromHandle(long handle) {
        CoreMGRSGrid result = null;
        if (handle != 0) {
            result = new CoreMGRSGrid();
            // The public constructor has already made a native grid here, so that object is
            // destroyed before the given handle is adopted; otherwise it would be leaked.
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public CoreMGRSGrid() {
        mHandle = nativeCreate();
    }

    public CoreMGRSGridLabelUnit getLabelUnit() {
        return CoreMGRSGridLabelUnit.fromValue(nativeGetLabelUnit(getHandle()));
    }

    public void setLabelUnit(CoreMGRSGridLabelUnit labelUnit) {
        // A null labelUnit throws NullPointerException from getValue before any native call.
        nativeSetLabelUnit(getHandle(), labelUnit.getValue());
    }

    private static native long nativeCreate();

    private static native int nativeGetLabelUnit(long handle);

    private static native void nativeSetLabelUnit(long handle, int labelUnit);

}
