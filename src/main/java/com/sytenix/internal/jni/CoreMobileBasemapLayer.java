/*
 * Wraps a native mobile basemap layer by handle. It exposes the layer's path as decoded UTF-8, its
 * sublayer ids as an array, a native clone, and an instance id that is cached after the first
 * read.
 */
package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;

public class CoreMobileBasemapLayer extends CoreLayer implements CoreInstanceId  {
    private CoreMobileBasemapLayer() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreMobileBasemapLayer createCoreMobileBasemapLayerFromHandle(long handle) {
        CoreMobileBasemapLayer result = null;
        if (handle != 0) {
            result = new CoreMobileBasemapLayer();
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public String getPath() {
        byte[] bytes = nativeGetPath(getHandle());
        // A null byte array from native code gives null, not an empty string.
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public CoreArray getSublayerIds() {
        return CoreArray.createFromHandle(nativeGetSublayerIds(getHandle()));
    }

    public CoreMobileBasemapLayer clone() {
        return CoreMobileBasemapLayer.createCoreMobileBasemapLayerFromHandle(nativeClone(getHandle()));
    }

    public Long getInstanceId() {
        // The id is fetched from native code once and then kept. The volatile field makes the
        // stored value visible across threads, though two threads reading for the first time at
        // once may each call native code.
        if (mInstanceId == null) {
            mInstanceId = Long.valueOf(nativeGetInstanceId(getHandle()));
        }
        return mInstanceId;
    }

    private static native byte[] nativeGetPath(long handle);

    private static native long nativeGetSublayerIds(long handle);

    private static native long nativeClone(long handle);

    private static native long nativeGetInstanceId(long handle);
    private volatile Long mInstanceId;
}
