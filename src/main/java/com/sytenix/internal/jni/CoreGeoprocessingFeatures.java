/*
 * Wraps a native features parameter built empty, from a CoreElement or from a string. It holds its
 * features as a CoreElement and its URL as UTF-8 bytes. Both getCanFetchOutputFeatures and
 * fetchOutputFeaturesAsync are answered by native code, and the latter hands back its work as a
 * CoreTask.
 */
package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;

/**
 * Wraps a native GeoprocessingFeatures handle; the wrapper owns the handle it adopts.
 */
public class CoreGeoprocessingFeatures extends CoreGeoprocessingParameter {

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreGeoprocessingFeatures createCoreGeoprocessingFeaturesFromHandle(long handle) {
        CoreGeoprocessingFeatures object = null;
        if (handle != 0) {
            object = new CoreGeoprocessingFeatures();
            // The fresh native object made by the public no-argument constructor is destroyed
            // before the adopted handle replaces it, so it does not leak.
            if (object.mHandle != 0) {
                nativeDestroy(object.mHandle);
            }
            object.mHandle = handle;
        }
        return object;
    }

    public CoreGeoprocessingFeatures() {
        mHandle = nativeCreate();
    }

    public CoreGeoprocessingFeatures(CoreElement element) {
        // A null element is sent as handle 0, and setFeatures treats a null value the same way.
        mHandle = nativeCreateWithElement(element != null ? element.getHandle() : 0);
    }

    public CoreGeoprocessingFeatures(String text) {
        mHandle = nativeCreateWithText(text);
    }

    public CoreTask fetchOutputFeaturesAsync() {
        return CoreTask.createCoreTaskFromHandle(nativeFetchOutputFeaturesAsync(getHandle()));
    }

    public boolean getCanFetchOutputFeatures() {
        return nativeGetCanFetchOutputFeatures(getHandle());
    }

    public CoreElement getFeatures() {
        return CoreElement.createFromHandle(nativeGetFeatures(getHandle()));
    }

    public String getUrl() {
        byte[] bytes = nativeGetUrl(getHandle());
        // A null byte array from native code gives a null URL instead of an empty string.
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public void setFeatures(CoreElement value) {
        nativeSetFeatures(getHandle(), value != null ? value.getHandle() : 0);
    }

    public void setUrl(String value) {
        nativeSetUrl(getHandle(), value);
    }

    private static native long nativeCreate();
    private static native long nativeCreateWithElement(long element);
    private static native long nativeCreateWithText(String text);
    private static native long nativeFetchOutputFeaturesAsync(long handle);
    private static native boolean nativeGetCanFetchOutputFeatures(long handle);
    private static native long nativeGetFeatures(long handle);
    private static native byte[] nativeGetUrl(long handle);
    private static native void nativeSetFeatures(long handle, long value);
    private static native void nativeSetUrl(long handle, String value);
}
