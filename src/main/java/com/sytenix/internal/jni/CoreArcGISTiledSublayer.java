package com.sytenix.internal.jni;

/**
 * Wraps a native ArcGISTiledSublayer handle; the wrapper owns the handle it adopts.
 */
public class CoreArcGISTiledSublayer extends CoreArcGISSublayer {

    private CoreArcGISTiledSublayer() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreArcGISTiledSublayer createCoreArcGISTiledSublayerFromHandle(long handle) {
        CoreArcGISTiledSublayer object = null;
        if (handle != 0) {
            object = new CoreArcGISTiledSublayer();
            if (object.mHandle != 0) {
                nativeDestroy(object.mHandle);
            }
            object.mHandle = handle;
        }
        return object;
    }

    public CoreArcGISTiledSublayer clone() {
        return CoreArcGISTiledSublayer.createCoreArcGISTiledSublayerFromHandle(nativeClone(getHandle()));
    }

    private static native long nativeClone(long handle);
}
