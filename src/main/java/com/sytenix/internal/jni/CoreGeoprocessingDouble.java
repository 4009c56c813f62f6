package com.sytenix.internal.jni;

/**
 * Wraps a native GeoprocessingDouble handle; the wrapper owns the handle it adopts.
 */
public class CoreGeoprocessingDouble extends CoreGeoprocessingParameter {

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreGeoprocessingDouble createCoreGeoprocessingDoubleFromHandle(long handle) {
        CoreGeoprocessingDouble object = null;
        if (handle != 0) {
            object = new CoreGeoprocessingDouble();
            if (object.mHandle != 0) {
                nativeDestroy(object.mHandle);
            }
            object.mHandle = handle;
        }
        return object;
    }

    public CoreGeoprocessingDouble() {
        mHandle = nativeCreate();
    }

    public CoreGeoprocessingDouble(double text) {
        mHandle = nativeCreateWithText(text);
    }

    private static native long nativeCreate();
    private static native long nativeCreateWithText(double text);
}
