/*
 * Java wrapper for a native tiled elevation source. It is built from text, an item or a tile
 * cache, or adopted from an existing handle. Accessors pass the handle stored in the inherited
 * mHandle field to static natives, then wrap returned handles or decode UTF-8 strings.
 */
package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;

/**
 * Wraps a native ArcGISTiledElevationSource handle; the wrapper owns the handle it adopts.
 */
public class CoreArcGISTiledElevationSource extends CoreElevationSource {

    private CoreArcGISTiledElevationSource() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreArcGISTiledElevationSource createCoreArcGISTiledElevationSourceFromHandle(long handle) {
        CoreArcGISTiledElevationSource object = null;
        if (handle != 0) {
            object = new CoreArcGISTiledElevationSource();
            if (object.mHandle != 0) {
                // Any nonzero handle left in mHandle by the constructor chain is destroyed before
                // the adopted handle replaces it.
                nativeDestroy(object.mHandle);
            }
            object.mHandle = handle;
        }
        return object;
    }

    public CoreArcGISTiledElevationSource(String text) {
        mHandle = nativeCreateWithText(text);
    }

    public CoreArcGISTiledElevationSource(CoreItem item) {
        // A null item is sent as handle 0 rather than failing on the Java side. The same holds for
        // the tile-cache constructor below.
        mHandle = nativeCreateWithItem(item != null ? item.getHandle() : 0);
    }

    public CoreArcGISTiledElevationSource(CoreTileCache tileCache) {
        mHandle = nativeCreateWithTileCache(tileCache != null ? tileCache.getHandle() : 0);
    }

    public CoreItem getItem() {
        return CoreItem.createFromHandle(nativeGetItem(getHandle()));
    }

    public CoreTileCache getTileCache() {
        return CoreTileCache.createCoreTileCacheFromHandle(nativeGetTileCache(getHandle()));
    }

    public String getUri() {
        // The URI comes back as UTF-8 bytes, and a null array gives a null String.
        byte[] bytes = nativeGetUri(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    private static native long nativeCreateWithText(String text);
    private static native long nativeCreateWithItem(long item);
    private static native long nativeCreateWithTileCache(long tileCache);
    private static native long nativeGetItem(long handle);
    private static native long nativeGetTileCache(long handle);
    private static native byte[] nativeGetUri(long handle);
}
