package com.sytenix.internal.jni;

/**
 * Wraps a native GeoprocessingUnknownParameter handle; the wrapper owns the handle it adopts.
 */
public class CoreGeoprocessingUnknownParameter extends CoreGeoprocessingParameter {

    private CoreGeoprocessingUnknownParameter() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreGeoprocessingUnknownParameter createCoreGeoprocessingUnknownParameterFromHandle(long handle) {
        CoreGeoprocessingUnknownParameter object = null;
        if (handle != 0) {
            object = new CoreGeoprocessingUnknownParameter();
            if (object.mHandle != 0) {
                nativeDestroy(object.mHandle);
            }
            object.mHandle = handle;
        }
        return object;
    }


}
