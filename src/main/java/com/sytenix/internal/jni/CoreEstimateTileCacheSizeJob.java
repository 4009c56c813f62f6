package com.sytenix.internal.jni;

/**
 * Wraps a native EstimateTileCacheSizeJob handle; the wrapper owns the handle it adopts.
 */
public class CoreEstimateTileCacheSizeJob extends CoreJob {

    private CoreEstimateTileCacheSizeJob() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreEstimateTileCacheSizeJob createCoreEstimateTileCacheSizeJobFromHandle(long handle) {
        CoreEstimateTileCacheSizeJob object = null;
        if (handle != 0) {
            object = new CoreEstimateTileCacheSizeJob();
            if (object.mHandle != 0) {
                nativeDestroy(object.mHandle);
            }
            object.mHandle = handle;
        }
        return object;
    }

    public CoreEstimateTileCacheSizeResult getResult() {
        return CoreEstimateTileCacheSizeResult.createCoreEstimateTileCacheSizeResultFromHandle(nativeGetResult(getHandle()));
    }

    private static native long nativeGetResult(long handle);
}
