/*
 * Extends CoreJob with getters for a sync job's result, parameters, geodatabase delta infos and
 * portal items. Each getter passes this job's handle to a static native method and wraps the
 * returned handle through the target type's factory.
 */
package com.sytenix.internal.jni;

public class CoreOfflineMapSyncJob extends CoreJob {
    private CoreOfflineMapSyncJob() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreOfflineMapSyncJob createCoreOfflineMapSyncJobFromHandle(long handle) {
        CoreOfflineMapSyncJob result = null;
        if (handle != 0) {
            result = new CoreOfflineMapSyncJob();
            // mHandle and nativeDestroy come from CoreJob; whatever handle its constructor leaves
            // is destroyed before the given one is adopted.
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public CoreOfflineMapSyncResult getResult() {
        return CoreOfflineMapSyncResult.createCoreOfflineMapSyncResultFromHandle(nativeGetResult(getHandle()));
    }

    public CoreArrayObservable getGeodatabaseDeltaInfos() {
        return CoreArrayObservable.createCoreArrayObservableFromHandle(nativeGetGeodatabaseDeltaInfos(getHandle()));
    }

    public CoreOfflineMapSyncParameters getParameters() {
        return CoreOfflineMapSyncParameters.createCoreOfflineMapSyncParametersFromHandle(nativeGetParameters(getHandle()));
    }

    public CoreArrayObservable getPortalItems() {
        return CoreArrayObservable.createCoreArrayObservableFromHandle(nativeGetPortalItems(getHandle()));
    }

    private static native long nativeGetResult(long handle);

    private static native long nativeGetGeodatabaseDeltaInfos(long handle);

    private static native long nativeGetParameters(long handle);

    private static native long nativeGetPortalItems(long handle);

}
