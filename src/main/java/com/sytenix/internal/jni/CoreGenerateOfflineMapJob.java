/*
 * Reads the state of a native generate-offline-map job through the handle, getHandle and
 * nativeDestroy it inherits from CoreJob. Each getter makes one native call and wraps the returned
 * handle with the matching type's factory, so every call yields a new wrapper; for the parameters,
 * overrides and result types a 0 handle yields null. The download path arrives as UTF-8 bytes and
 * is decoded, with null passed through.
 */
package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;

/**
 * Wraps a native GenerateOfflineMapJob handle; the wrapper owns the handle it adopts.
 */
public class CoreGenerateOfflineMapJob extends CoreJob {

    private CoreGenerateOfflineMapJob() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreGenerateOfflineMapJob createCoreGenerateOfflineMapJobFromHandle(long handle) {
        CoreGenerateOfflineMapJob object = null;
        // A 0 handle gives null; otherwise the new wrapper takes ownership of the handle.
        if (handle != 0) {
            object = new CoreGenerateOfflineMapJob();
            if (object.mHandle != 0) {
                nativeDestroy(object.mHandle);
            }
            object.mHandle = handle;
        }
        return object;
    }

    public String getDownloadDirectoryPath() {
        byte[] bytes = nativeGetDownloadDirectoryPath(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public CoreMap getOnlineMap() {
        return CoreMap.createCoreMapFromHandle(nativeGetOnlineMap(getHandle()));
    }

    public CoreGenerateOfflineMapParameterOverrides getParameterOverrides() {
        // Builds a new owning wrapper on every call rather than caching one in this job.
        return CoreGenerateOfflineMapParameterOverrides.createCoreGenerateOfflineMapParameterOverridesFromHandle(nativeGetParameterOverrides(getHandle()));
    }

    public CoreGenerateOfflineMapParameters getParameters() {
        return CoreGenerateOfflineMapParameters.createCoreGenerateOfflineMapParametersFromHandle(nativeGetParameters(getHandle()));
    }

    public CoreGenerateOfflineMapResult getResult() {
        // A 0 handle from native code gives null, so callers need a null check before using the
        // result.
        return CoreGenerateOfflineMapResult.createCoreGenerateOfflineMapResultFromHandle(nativeGetResult(getHandle()));
    }

    public CoreOfflineMapTask getTask() {
        return CoreOfflineMapTask.createCoreOfflineMapTaskFromHandle(nativeGetTask(getHandle()));
    }

    private static native byte[] nativeGetDownloadDirectoryPath(long handle);
    private static native long nativeGetOnlineMap(long handle);
    private static native long nativeGetParameterOverrides(long handle);
    private static native long nativeGetParameters(long handle);
    private static native long nativeGetResult(long handle);
    private static native long nativeGetTask(long handle);
}
