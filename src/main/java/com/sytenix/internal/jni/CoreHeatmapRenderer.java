package com.sytenix.internal.jni;

/**
 * Wraps a native HeatmapRenderer handle; the wrapper owns the handle it adopts.
 */
public class CoreHeatmapRenderer extends CoreRenderer {

    private CoreHeatmapRenderer() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreHeatmapRenderer createCoreHeatmapRendererFromHandle(long handle) {
        CoreHeatmapRenderer object = null;
        if (handle != 0) {
            object = new CoreHeatmapRenderer();
            if (object.mHandle != 0) {
                nativeDestroy(object.mHandle);
            }
            object.mHandle = handle;
        }
        return object;
    }

    public CoreHeatmapRenderer clone() {
        return CoreHeatmapRenderer.createCoreHeatmapRendererFromHandle(nativeClone(getHandle()));
    }

    private static native long nativeClone(long handle);
}
