package com.sytenix.internal.jni;

/**
 * Wraps a native KMLPhotoOverlay handle; the wrapper owns the handle it adopts.
 */
public class CoreKMLPhotoOverlay extends CoreKMLNode {

    private CoreKMLPhotoOverlay() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreKMLPhotoOverlay createCoreKMLPhotoOverlayFromHandle(long handle) {
        CoreKMLPhotoOverlay object = null;
        if (handle != 0) {
            object = new CoreKMLPhotoOverlay();
            if (object.mHandle != 0) {
                nativeDestroy(object.mHandle);
            }
            object.mHandle = handle;
        }
        return object;
    }


}
