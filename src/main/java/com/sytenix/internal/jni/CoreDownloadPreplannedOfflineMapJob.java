/*
 * Wraps a native download job as a CoreJob subclass; the handle field, getHandle and the
 * nativeDestroy its factory calls all come from CoreJob, since this class declares none of them.
 * Each getter passes the current handle to a native accessor and either wraps the handle that
 * comes back or decodes the returned bytes, so this class only reads the job and never changes it.
 */
package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;

/**
 * Wraps a native DownloadPreplannedOfflineMapJob handle; the wrapper owns the handle it adopts.
 */
public class CoreDownloadPreplannedOfflineMapJob extends CoreJob {

    private CoreDownloadPreplannedOfflineMapJob() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreDownloadPreplannedOfflineMapJob createCoreDownloadPreplannedOfflineMapJobFromHandle(long handle) {
        CoreDownloadPreplannedOfflineMapJob object = null;
        if (handle != 0) {
            object = new CoreDownloadPreplannedOfflineMapJob();
            if (object.mHandle != 0) {
                nativeDestroy(object.mHandle);
            }
            object.mHandle = handle;
        }
        return object;
    }

    public String getDownloadDirectoryPath() {
        // The path arrives as UTF-8 bytes; a null array stays null rather than becoming an empty
        // string.
        byte[] bytes = nativeGetDownloadDirectoryPath(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public CoreMap getOnlineMap() {
        return CoreMap.createCoreMapFromHandle(nativeGetOnlineMap(getHandle()));
    }

    public CoreDownloadPreplannedOfflineMapParameters getParameters() {
        // The parameters factory gives null for a 0 handle and otherwise a new wrapper that
        // destroys the handle it adopted when it is closed, disposed or finalized.
        return CoreDownloadPreplannedOfflineMapParameters.createCoreDownloadPreplannedOfflineMapParametersFromHandle(nativeGetParameters(getHandle()));
    }

    public CoreDownloadPreplannedOfflineMapResult getResult() {
        return CoreDownloadPreplannedOfflineMapResult.createCoreDownloadPreplannedOfflineMapResultFromHandle(nativeGetResult(getHandle()));
    }

    public CoreOfflineMapTask getTask() {
        return CoreOfflineMapTask.createCoreOfflineMapTaskFromHandle(nativeGetTask(getHandle()));
    }

    private static native byte[] nativeGetDownloadDirectoryPath(long handle);
    private static native long nativeGetOnlineMap(long handle);
    private static native long nativeGetParameters(long handle);
    private static native long nativeGetResult(long handle);
    private static native long nativeGetTask(long handle);
}
