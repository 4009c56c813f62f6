/*
 * Java wrapper for a native vector tiled layer. It is built from an item, from text, or from a
 * vector tile cache plus an item resource cache; it can also be cloned or adopted from an existing
 * handle. It extends CoreLayer and stores its handle in the inherited mHandle field. Accessors
 * pass that handle to static natives, decode UTF-8 strings and wrap returned handles with the
 * matching classes' factories. getInstanceId fetches the ID from native code once and then serves
 * it from a volatile cache.
 */
package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;

/**
 * Wraps a native ArcGISVectorTiledLayer handle; the wrapper owns the handle it adopts.
 */
public class CoreArcGISVectorTiledLayer extends CoreLayer implements CoreAPIKeyResource, CoreInstanceId {

    private CoreArcGISVectorTiledLayer() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreArcGISVectorTiledLayer createCoreArcGISVectorTiledLayerFromHandle(long handle) {
        CoreArcGISVectorTiledLayer object = null;
        if (handle != 0) {
            object = new CoreArcGISVectorTiledLayer();
            if (object.mHandle != 0) {
                // Any nonzero handle left by the superclass constructor is destroyed before the
                // adopted handle replaces it.
                nativeDestroy(object.mHandle);
            }
            object.mHandle = handle;
        }
        return object;
    }

    public CoreArcGISVectorTiledLayer(CoreItem item) {
        mHandle = nativeCreateWithItem(item != null ? item.getHandle() : 0);
    }

    public CoreArcGISVectorTiledLayer(String text) {
        mHandle = nativeCreateWithText(text);
    }

    public CoreArcGISVectorTiledLayer(CoreVectorTileCache vectorTileCache, CoreItemResourceCache itemResourceCache) {
        // Each cache is checked for null on its own and sent as handle 0 when absent. Example: a
        // null itemResourceCache with a real vectorTileCache passes that cache's handle and 0.
        mHandle = nativeCreateWithVectorTileCacheItemResourceCache(vectorTileCache != null ? vectorTileCache.getHandle() : 0, itemResourceCache != null ? itemResourceCache.getHandle() : 0);
    }

    public CoreArcGISVectorTiledLayer clone() {
        // The copy gets its own handle from native code and is wrapped separately, so it must be
        // disposed on its own. A 0 result gives null.
        return CoreArcGISVectorTiledLayer.createCoreArcGISVectorTiledLayerFromHandle(nativeClone(getHandle()));
    }

    public CoreItemResourceCache getItemResourceCache() {
        return CoreItemResourceCache.createCoreItemResourceCacheFromHandle(nativeGetItemResourceCache(getHandle()));
    }

    public CoreVectorTileSourceInfo getSourceInfo() {
        return CoreVectorTileSourceInfo.createCoreVectorTileSourceInfoFromHandle(nativeGetSourceInfo(getHandle()));
    }

    public CoreVectorTileStyle getStyle() {
        return CoreVectorTileStyle.createCoreVectorTileStyleFromHandle(nativeGetStyle(getHandle()));
    }

    public String getUri() {
        byte[] bytes = nativeGetUri(getHandle());
        // A null byte array gives a null URI rather than an empty string.
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public CoreVectorTileCache getVectorTileCache() {
        return CoreVectorTileCache.createCoreVectorTileCacheFromHandle(nativeGetVectorTileCache(getHandle()));
    }

    public String getAPIKey() {
        byte[] bytes = nativeGetAPIKey(getHandle());
        // The key is read back as UTF-8 bytes, while setAPIKey sends a Java String.
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public void setAPIKey(String apiKey) {
        nativeSetAPIKey(getHandle(), apiKey);
    }

    public Long getInstanceId() {
        // The first call fetches the ID from native code, and later calls return the stored Long.
        // The cache is never reset, even if the handle later becomes 0.
        if (mInstanceId == null) {
            mInstanceId = Long.valueOf(nativeGetInstanceId(getHandle()));
        }
        return mInstanceId;
    }

    private static native long nativeCreateWithItem(long item);
    private static native long nativeCreateWithText(String text);
    private static native long nativeCreateWithVectorTileCacheItemResourceCache(long vectorTileCache, long itemResourceCache);
    private static native long nativeClone(long handle);
    private static native long nativeGetItemResourceCache(long handle);
    private static native long nativeGetSourceInfo(long handle);
    private static native long nativeGetStyle(long handle);
    private static native byte[] nativeGetUri(long handle);
    private static native long nativeGetVectorTileCache(long handle);
    private static native byte[] nativeGetAPIKey(long handle);
    private static native void nativeSetAPIKey(long handle, String apiKey);
    private static native long nativeGetInstanceId(long handle);
    /**
     * Volatile so that an ID stored by one thread is visible to others. It stays null until
     * getInstanceId first runs.
     */
    private volatile Long mInstanceId;
}
