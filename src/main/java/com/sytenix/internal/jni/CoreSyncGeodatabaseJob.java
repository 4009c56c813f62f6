/*
 * Adds two result accessors to the CoreJob handle wrapper: the job's result array and its delta
 * info, each read from native code through the inherited handle.
 */
package com.sytenix.internal.jni;

public class CoreSyncGeodatabaseJob extends CoreJob {
    /**
     * Private, so the factory below is the only way to build one.
     */
    private CoreSyncGeodatabaseJob() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreSyncGeodatabaseJob createCoreSyncGeodatabaseJobFromHandle(long handle) {
        CoreSyncGeodatabaseJob result = null;
        if (handle != 0) {
            result = new CoreSyncGeodatabaseJob();
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public CoreArray getResult() {
        // Read from native code on each call, with no caching on the Java side.
        return CoreArray.createFromHandle(nativeGetResult(getHandle()));
    }

    public CoreGeodatabaseDeltaInfo getGeodatabaseDeltaInfo() {
        return CoreGeodatabaseDeltaInfo.createCoreGeodatabaseDeltaInfoFromHandle(nativeGetGeodatabaseDeltaInfo(getHandle()));
    }

    private static native long nativeGetResult(long handle);

    private static native long nativeGetGeodatabaseDeltaInfo(long handle);

}
