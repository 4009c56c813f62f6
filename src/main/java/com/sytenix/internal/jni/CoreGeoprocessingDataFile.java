/*
 * Wraps a native data-file parameter whose input file path, upload id and URL live in native
 * memory and are read back as UTF-8 strings. fetchFileAsync passes a file path to native code and
 * returns the resulting work as a CoreTask.
 */
package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;

/**
 * Wraps a native GeoprocessingDataFile handle; the wrapper owns the handle it adopts.
 */
public class CoreGeoprocessingDataFile extends CoreGeoprocessingParameter {

    public CoreGeoprocessingDataFile() {
        mHandle = nativeCreate();
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreGeoprocessingDataFile createCoreGeoprocessingDataFileFromHandle(long handle) {
        CoreGeoprocessingDataFile object = null;
        if (handle != 0) {
            object = new CoreGeoprocessingDataFile();
            // The public no-argument constructor has already allocated a native object. It is
            // destroyed here before the adopted handle replaces it, so it does not leak.
            if (object.mHandle != 0) {
                nativeDestroy(object.mHandle);
            }
            object.mHandle = handle;
        }
        return object;
    }

    public CoreTask fetchFileAsync(String filePath) {
        return CoreTask.createCoreTaskFromHandle(nativeFetchFileAsync(getHandle(), filePath));
    }

    public String getInputFilePath() {
        // Native code returns raw UTF-8 bytes. A null array becomes a null string rather than
        // being decoded, and getUploadId and getUrl follow the same rule.
        byte[] bytes = nativeGetInputFilePath(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public String getUploadId() {
        byte[] bytes = nativeGetUploadId(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public String getUrl() {
        byte[] bytes = nativeGetUrl(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public void setUploadId(String value) {
        // Setters hand the Java String to native code unchanged, while the getters receive bytes
        // and decode them on the Java side.
        nativeSetUploadId(getHandle(), value);
    }

    public void setUrl(String value) {
        nativeSetUrl(getHandle(), value);
    }

    public void setInputFilePath(String value) {
        nativeSetInputFilePath(getHandle(), value);
    }

    private static native long nativeFetchFileAsync(long handle, String filePath);
    private static native byte[] nativeGetInputFilePath(long handle);
    private static native byte[] nativeGetUploadId(long handle);
    private static native byte[] nativeGetUrl(long handle);
    private static native void nativeSetUploadId(long handle, String value);
    private static native void nativeSetUrl(long handle, String value);
    private static native void nativeSetInputFilePath(long handle, String value);
    private static native long nativeCreate();
}
