package com.sytenix.internal.jni;

/**
 * Wraps a native GeoprocessingJob handle; the wrapper owns the handle it adopts.
 */
public class CoreGeoprocessingJob extends CoreJob {

    private CoreGeoprocessingJob() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreGeoprocessingJob createCoreGeoprocessingJobFromHandle(long handle) {
        CoreGeoprocessingJob object = null;
        if (handle != 0) {
            object = new CoreGeoprocessingJob();
            if (object.mHandle != 0) {
                nativeDestroy(object.mHandle);
            }
            object.mHandle = handle;
        }
        return object;
    }

    public CoreGeoprocessingParameters getParameters() {
        return CoreGeoprocessingParameters.createCoreGeoprocessingParametersFromHandle(nativeGetParameters(getHandle()));
    }

    public CoreGeoprocessingResult getResult() {
        return CoreGeoprocessingResult.createCoreGeoprocessingResultFromHandle(nativeGetResult(getHandle()));
    }

    private static native long nativeGetParameters(long handle);
    private static native long nativeGetResult(long handle);
}
