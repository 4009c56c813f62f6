package com.sytenix.internal.jni;

/**
 * Wraps a native GlobeCameraController handle; the wrapper owns the handle it adopts.
 */
public class CoreGlobeCameraController extends CoreCameraController {

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreGlobeCameraController createCoreGlobeCameraControllerFromHandle(long handle) {
        CoreGlobeCameraController object = null;
        if (handle != 0) {
            object = new CoreGlobeCameraController();
            if (object.mHandle != 0) {
                nativeDestroy(object.mHandle);
            }
            object.mHandle = handle;
        }
        return object;
    }

    public CoreGlobeCameraController() {
        mHandle = nativeCreate();
    }

    private static native long nativeCreate();
}
