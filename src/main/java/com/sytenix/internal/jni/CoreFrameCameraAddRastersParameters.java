/*
 * Extends the add-rasters parameters with a cameras file path, a frames file path and a
 * share-raster-info flag, all stored in the native object. The public constructor creates a new
 * native object, and the static factory adopts an existing handle. String getters decode the UTF-8
 * bytes that native code returns.
 */
package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;

/**
 * Wraps a native FrameCameraAddRastersParameters handle; the wrapper owns the handle it adopts.
 */
public class CoreFrameCameraAddRastersParameters extends CoreAddRastersParameters {

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreFrameCameraAddRastersParameters createCoreFrameCameraAddRastersParametersFromHandle(long handle) {
        CoreFrameCameraAddRastersParameters object = null;
        if (handle != 0) {
            object = new CoreFrameCameraAddRastersParameters();
            // new CoreFrameCameraAddRastersParameters() has already run nativeCreate, so mHandle
            // is set; that new native object is destroyed here before the given handle replaces
            // it, otherwise it would stay allocated with nothing pointing to it.
            if (object.mHandle != 0) {
                nativeDestroy(object.mHandle);
            }
            object.mHandle = handle;
        }
        return object;
    }

    public CoreFrameCameraAddRastersParameters() {
        // mHandle is inherited; each instance built this way starts with its own new native
        // object.
        mHandle = nativeCreate();
    }

    public String getCamerasFile() {
        // Null bytes give a null String, not an empty one.
        byte[] bytes = nativeGetCamerasFile(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public String getFramesFile() {
        byte[] bytes = nativeGetFramesFile(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public boolean getShareRasterInfo() {
        return nativeGetShareRasterInfo(getHandle());
    }

    public void setFramesFile(String value) {
        // The Java String is passed directly, with no UTF-8 encoding done on this side, unlike the
        // getters.
        nativeSetFramesFile(getHandle(), value);
    }

    public void setCamerasFile(String value) {
        nativeSetCamerasFile(getHandle(), value);
    }

    public void setShareRasterInfo(boolean value) {
        nativeSetShareRasterInfo(getHandle(), value);
    }

    private static native long nativeCreate();
    private static native byte[] nativeGetCamerasFile(long handle);
    private static native byte[] nativeGetFramesFile(long handle);
    private static native boolean nativeGetShareRasterInfo(long handle);
    private static native void nativeSetFramesFile(long handle, String value);
    private static native void nativeSetCamerasFile(long handle, String value);
    private static native void nativeSetShareRasterInfo(long handle, boolean value);
}
