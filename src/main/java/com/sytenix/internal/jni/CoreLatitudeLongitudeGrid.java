/*
 * Wraps a native latitude-longitude grid through the mHandle field and nativeDestroy inherited
 * from CoreGrid. The public constructor creates a new native grid, while the factory adopts an
 * existing handle. The label format crosses the native boundary as an int and is mapped through
 * CoreLatitudeLongitudeGridLabelFormat.
 */
package com.sytenix.internal.jni;

public class CoreLatitudeLongitudeGrid extends CoreGrid {

    /**
     * Returns null for a zero handle. The public constructor has already created a native grid, so
     * that grid is destroyed before the given handle is adopted.
     */
    public static CoreLatitudeLongitudeGrid createCoreLatitudeLongitudeGridFromHandle(long nativeHandle) {
        CoreLatitudeLongitudeGrid ret = null;
        if (nativeHandle != 0)
        {
            ret = new CoreLatitudeLongitudeGrid();
            if (ret.mHandle != 0)
            {
                CoreLatitudeLongitudeGrid.nativeDestroy(ret.mHandle);
            }
            ret.mHandle = nativeHandle;
        }

        return ret;
    }

    public CoreLatitudeLongitudeGrid() {
        mHandle = CoreLatitudeLongitudeGrid.nativeCreate();
    }

    public CoreLatitudeLongitudeGridLabelFormat getLabelFormat() {
        return CoreLatitudeLongitudeGridLabelFormat.fromValue(CoreLatitudeLongitudeGrid.nativeGetLabelFormat(getHandle()));
    }

    public void setLabelFormat(CoreLatitudeLongitudeGridLabelFormat value) {
        // A null value throws NullPointerException before the native call is made.
        CoreLatitudeLongitudeGrid.nativeSetLabelFormat(getHandle(), value.getValue());
    }

    private static native long nativeCreate();

    private static native int nativeGetLabelFormat(long nativeHandle);

    private static native void nativeSetLabelFormat(long nativeHandle, int value);

}
