package com.sytenix.internal.jni;

/**
 * Wraps a native GenerateGeodatabaseJob handle; the wrapper owns the handle it adopts.
 */
public class CoreGenerateGeodatabaseJob extends CoreJob {

    private CoreGenerateGeodatabaseJob() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreGenerateGeodatabaseJob createCoreGenerateGeodatabaseJobFromHandle(long handle) {
        CoreGenerateGeodatabaseJob object = null;
        if (handle != 0) {
            object = new CoreGenerateGeodatabaseJob();
            if (object.mHandle != 0) {
                nativeDestroy(object.mHandle);
            }
            object.mHandle = handle;
        }
        return object;
    }

    public CoreGeodatabase getResult() {
        return CoreGeodatabase.createCoreGeodatabaseFromHandle(nativeGetResult(getHandle()));
    }

    private static native long nativeGetResult(long handle);
}
