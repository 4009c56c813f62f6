package com.sytenix.internal.jni;

/**
 * Wraps a native KMLTour handle; the wrapper owns the handle it adopts.
 */
public class CoreKMLTour extends CoreKMLNode {

    private CoreKMLTour() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreKMLTour createCoreKMLTourFromHandle(long handle) {
        CoreKMLTour object = null;
        if (handle != 0) {
            object = new CoreKMLTour();
            if (object.mHandle != 0) {
                nativeDestroy(object.mHandle);
            }
            object.mHandle = handle;
        }
        return object;
    }

    public CoreKMLTourStatus getTourStatus() {
        return CoreKMLTourStatus.fromValue(nativeGetTourStatus(getHandle()));
    }

    private static native int nativeGetTourStatus(long handle);
}
