package com.sytenix.internal.jni;

/**
 * Wraps a native ExportTileCacheJob handle; the wrapper owns the handle it adopts.
 */
public class CoreExportTileCacheJob extends CoreJob {

    private CoreExportTileCacheJob() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreExportTileCacheJob createCoreExportTileCacheJobFromHandle(long handle) {
        CoreExportTileCacheJob object = null;
        if (handle != 0) {
            object = new CoreExportTileCacheJob();
            if (object.mHandle != 0) {
                nativeDestroy(object.mHandle);
            }
            object.mHandle = handle;
        }
        return object;
    }

    public CoreTileCache getResult() {
        return CoreTileCache.createCoreTileCacheFromHandle(nativeGetResult(getHandle()));
    }

    private static native long nativeGetResult(long handle);
}
