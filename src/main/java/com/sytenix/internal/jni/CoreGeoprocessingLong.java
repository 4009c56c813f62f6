package com.sytenix.internal.jni;

/**
 * Wraps a native GeoprocessingLong handle; the wrapper owns the handle it adopts.
 */
public class CoreGeoprocessingLong extends CoreGeoprocessingParameter {

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreGeoprocessingLong createCoreGeoprocessingLongFromHandle(long handle) {
        CoreGeoprocessingLong object = null;
        if (handle != 0) {
            object = new CoreGeoprocessingLong();
            if (object.mHandle != 0) {
                nativeDestroy(object.mHandle);
            }
            object.mHandle = handle;
        }
        return object;
    }

    public CoreGeoprocessingLong() {
        mHandle = nativeCreate();
    }

    public CoreGeoprocessingLong(int text) {
        mHandle = nativeCreateWithText(text);
    }

    private static native long nativeCreate();
    private static native long nativeCreateWithText(int text);
}
