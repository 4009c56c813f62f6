/*
 * Wraps a native UTM grid and adds only construction to CoreGrid: it either allocates a new native
 * grid or adopts a handle, and a zero handle yields null.
 */
package com.sytenix.internal.jni;

public class CoreUTMGrid extends CoreGrid {
    public static CoreUTMGrid createCoreUTMGridFromHandle(long handle) {
        CoreUTMGrid value = null;
        if (handle != 0) {
            value = new CoreUTMGrid();
            if (value.mHandle != 0) {
                nativeDestroy(value.mHandle);
            }
            value.mHandle = handle;
        }
        return value;
    }

    public CoreUTMGrid() {
        mHandle = nativeCreate();
    }


    private static native long nativeCreate();
}
