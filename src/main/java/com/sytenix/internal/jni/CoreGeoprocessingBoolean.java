package com.sytenix.internal.jni;

/**
 * Wraps a native GeoprocessingBoolean handle; the wrapper owns the handle it adopts.
 */
public class CoreGeoprocessingBoolean extends CoreGeoprocessingParameter {

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreGeoprocessingBoolean createCoreGeoprocessingBooleanFromHandle(long handle) {
        CoreGeoprocessingBoolean object = null;
        if (handle != 0) {
            object = new CoreGeoprocessingBoolean();
            if (object.mHandle != 0) {
                nativeDestroy(object.mHandle);
            }
            object.mHandle = handle;
        }
        return object;
    }

    public CoreGeoprocessingBoolean() {
        mHandle = nativeCreate();
    }

    public CoreGeoprocessingBoolean(boolean text) {
        mHandle = nativeCreateWithText(text);
    }

    private static native long nativeCreate();
    private static native long nativeCreateWithText(boolean text);
}
