/*
 * Wraps a native tile layer built from a service URL and identifiers, or from layer info and tile
 * matrix set wrappers. It exposes the layer's identifiers, image format, custom parameters and
 * matrix set. Each public constructor stores the handle from a native create call in the inherited
 * mHandle, while createCoreWMTSLayerFromHandle and clone adopt an existing handle instead. Getters
 * query native code on every call, except the instance id, which is cached after the first call.
 */
package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;

public class CoreWMTSLayer extends CoreImageTiledLayer implements CoreInstanceId  {
    private CoreWMTSLayer() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreWMTSLayer createCoreWMTSLayerFromHandle(long handle) {
        CoreWMTSLayer result = null;
        if (handle != 0) {
            result = new CoreWMTSLayer();
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public CoreWMTSLayer(String url, String layerId, String tileMatrixSetId, CoreTileImageFormat preferredImageFormat) {
        // preferredImageFormat must be non-null because getValue is called on it; the enum is sent
        // to native code as its int value.
        mHandle = nativeCreateWithUrlLayerIdTileMatrixSetIdPreferredImageFormat(url, layerId, tileMatrixSetId, preferredImageFormat.getValue());
    }

    public CoreWMTSLayer(CoreWMTSLayerInfo layerInfo, CoreWMTSTileMatrixSet tileMatrixSet, CoreTileImageFormat preferredImageFormat) {
        // A null layerInfo or tileMatrixSet is sent as handle 0 instead of throwing, but a null
        // image format still throws.
        mHandle = nativeCreateWithLayerInfoTileMatrixSetPreferredImageFormat(layerInfo != null ? layerInfo.getHandle() : 0, tileMatrixSet != null ? tileMatrixSet.getHandle() : 0, preferredImageFormat.getValue());
    }

    public CoreWMTSLayer(CoreWMTSLayerInfo layerInfo, CoreTileImageFormat preferredImageFormat) {
        // Same as the three-argument form, except that no tile matrix set is passed at all.
        mHandle = nativeCreateWithLayerInfoPreferredImageFormat(layerInfo != null ? layerInfo.getHandle() : 0, preferredImageFormat.getValue());
    }

    public CoreDictionary getCustomParameters() {
        // Every call wraps whatever handle native code returns, so repeated calls give separate
        // wrapper objects.
        return CoreDictionary.createCoreDictionaryFromHandle(nativeGetCustomParameters(getHandle()));
    }

    public String getLayerId() {
        byte[] bytes = nativeGetLayerId(getHandle());
        // Native UTF-8 bytes are decoded here; null passes through as null.
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public CoreWMTSLayerInfo getLayerInfo() {
        return CoreWMTSLayerInfo.createCoreWMTSLayerInfoFromHandle(nativeGetLayerInfo(getHandle()));
    }

    public CoreTileImageFormat getPreferredImageFormat() {
        // Native code returns an int, which is mapped back to an enum constant through
        // CoreTileImageFormat.fromValue.
        return CoreTileImageFormat.fromValue(nativeGetPreferredImageFormat(getHandle()));
    }

    public CoreWMTSTileMatrixSet getTileMatrixSet() {
        return CoreWMTSTileMatrixSet.createCoreWMTSTileMatrixSetFromHandle(nativeGetTileMatrixSet(getHandle()));
    }

    public String getTileMatrixSetId() {
        byte[] bytes = nativeGetTileMatrixSetId(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public String getUrl() {
        byte[] bytes = nativeGetUrl(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public CoreWMTSLayer clone() {
        // The copy adopts the handle from nativeClone, separate from the handle this layer holds.
        return CoreWMTSLayer.createCoreWMTSLayerFromHandle(nativeClone(getHandle()));
    }

    public Long getInstanceId() {
        // The check on the volatile field takes no lock, so concurrent first calls may each query
        // native code, and whichever write lands last is kept.
        if (mInstanceId == null) {
            mInstanceId = Long.valueOf(nativeGetInstanceId(getHandle()));
        }
        return mInstanceId;
    }

    private static native long nativeCreateWithUrlLayerIdTileMatrixSetIdPreferredImageFormat(String url, String layerId, String tileMatrixSetId, int preferredImageFormat);

    private static native long nativeCreateWithLayerInfoTileMatrixSetPreferredImageFormat(long layerInfo, long tileMatrixSet, int preferredImageFormat);

    private static native long nativeCreateWithLayerInfoPreferredImageFormat(long layerInfo, int preferredImageFormat);

    private static native long nativeGetCustomParameters(long handle);

    private static native byte[] nativeGetLayerId(long handle);

    private static native long nativeGetLayerInfo(long handle);

    private static native int nativeGetPreferredImageFormat(long handle);

    private static native long nativeGetTileMatrixSet(long handle);

    private static native byte[] nativeGetTileMatrixSetId(long handle);

    private static native byte[] nativeGetUrl(long handle);

    private static native long nativeClone(long handle);

    private static native long nativeGetInstanceId(long handle);
    /**
     * Null until getInstanceId first runs; volatile so the cached value is visible across threads.
     */
    private volatile Long mInstanceId;
}
