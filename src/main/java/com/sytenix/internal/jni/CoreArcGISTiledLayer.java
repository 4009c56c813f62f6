package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;

/**
 * Wraps a native ArcGISTiledLayer handle; the wrapper owns the handle it adopts.
 */
public class CoreArcGISTiledLayer extends CoreImageTiledLayer implements CoreRefreshable, CoreAPIKeyResource, CoreInstanceId {

    private CoreArcGISTiledLayer() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreArcGISTiledLayer createCoreArcGISTiledLayerFromHandle(long handle) {
        CoreArcGISTiledLayer object = null;
        if (handle != 0) {
            object = new CoreArcGISTiledLayer();
            if (object.mHandle != 0) {
                nativeDestroy(object.mHandle);
            }
            object.mHandle = handle;
        }
        return object;
    }

    public CoreArcGISTiledLayer(CoreItem item) {
        mHandle = nativeCreateWithItem(item != null ? item.getHandle() : 0);
    }

    public CoreArcGISTiledLayer(CoreTileCache tileCache) {
        mHandle = nativeCreateWithTileCache(tileCache != null ? tileCache.getHandle() : 0);
    }

    public CoreArcGISTiledLayer(String text) {
        mHandle = nativeCreateWithText(text);
    }

    public CoreArcGISTiledLayer clone() {
        return CoreArcGISTiledLayer.createCoreArcGISTiledLayerFromHandle(nativeClone(getHandle()));
    }

    public static CoreArcGISTiledLayer fromJSON(String json) {
        return CoreArcGISTiledLayer.createCoreArcGISTiledLayerFromHandle(nativeFromJSON(json));
    }

    public CoreArcGISMapServiceInfo getMapServiceInfo() {
        return CoreArcGISMapServiceInfo.createCoreArcGISMapServiceInfoFromHandle(nativeGetMapServiceInfo(getHandle()));
    }

    public CoreTileCache getTileCache() {
        return CoreTileCache.createCoreTileCacheFromHandle(nativeGetTileCache(getHandle()));
    }

    public CoreArray getTiledSublayers() {
        return CoreArray.createFromHandle(nativeGetTiledSublayers(getHandle()));
    }

    public String getUri() {
        byte[] bytes = nativeGetUri(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public String getAPIKey() {
        byte[] bytes = nativeGetAPIKey(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public void setAPIKey(String apiKey) {
        nativeSetAPIKey(getHandle(), apiKey);
    }

    private static native long nativeCreateWithItem(long item);
    private static native long nativeCreateWithTileCache(long tileCache);
    private static native long nativeCreateWithText(String text);
    private static native long nativeClone(long handle);
    private static native long nativeFromJSON(String json);
    private static native long nativeGetMapServiceInfo(long handle);
    private static native long nativeGetTileCache(long handle);
    private static native long nativeGetTiledSublayers(long handle);
    private static native byte[] nativeGetUri(long handle);
    private static native byte[] nativeGetAPIKey(long handle);
    private static native void nativeSetAPIKey(long handle, String apiKey);
}
