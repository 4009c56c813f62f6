/*
 * Read-only view of a native vector-tile export job, whose handle and getHandle are inherited from
 * CoreJob. Each getter asks native code for a value and converts it: paths arrive as UTF-8 bytes,
 * and objects arrive as handles wrapped in new objects.
 */
package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;

/**
 * Wraps a native ExportVectorTilesJob handle; the wrapper owns the handle it adopts.
 */
public class CoreExportVectorTilesJob extends CoreJob {

    /**
     * Reached only through the factory, which then sets the inherited mHandle.
     */
    private CoreExportVectorTilesJob() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreExportVectorTilesJob createCoreExportVectorTilesJobFromHandle(long handle) {
        // Stays null for a 0 handle, so callers must check before use.
        CoreExportVectorTilesJob object = null;
        if (handle != 0) {
            object = new CoreExportVectorTilesJob();
            if (object.mHandle != 0) {
                nativeDestroy(object.mHandle);
            }
            object.mHandle = handle;
        }
        return object;
    }

    public String getItemResourceCachePath() {
        // Null bytes stay null; otherwise they are decoded as UTF-8.
        byte[] bytes = nativeGetItemResourceCachePath(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public CoreExportVectorTilesParameters getParameters() {
        // Each call builds a new wrapper that owns the returned handle, or gives null for 0.
        return CoreExportVectorTilesParameters.createCoreExportVectorTilesParametersFromHandle(nativeGetParameters(getHandle()));
    }

    public CorePortalItem getPortalItem() {
        return CorePortalItem.createCorePortalItemFromHandle(nativeGetPortalItem(getHandle()));
    }

    public CoreExportVectorTilesResult getResult() {
        return CoreExportVectorTilesResult.createCoreExportVectorTilesResultFromHandle(nativeGetResult(getHandle()));
    }

    public String getVectorTileCachePath() {
        byte[] bytes = nativeGetVectorTileCachePath(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    private static native byte[] nativeGetItemResourceCachePath(long handle);
    private static native long nativeGetParameters(long handle);
    private static native long nativeGetPortalItem(long handle);
    private static native long nativeGetResult(long handle);
    private static native byte[] nativeGetVectorTileCachePath(long handle);
}
