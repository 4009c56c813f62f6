package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;

public class CoreWMTSLayer extends CoreImageTiledLayer {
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

    public CoreWMTSLayer(String value, String value2, String value3, CoreTileImageFormat tileImageFormat) {
        mHandle = nativeCreateWithValueValue2Value3TileImageFormat(value, value2, value3, tileImageFormat.getValue());
    }

    public CoreWMTSLayer(CoreWMTSLayerInfo wMTSLayerInfo, CoreWMTSTileMatrixSet wMTSTileMatrixSet, CoreTileImageFormat tileImageFormat) {
        mHandle = nativeCreateWithWMTSLayerInfoWMTSTileMatrixSetTileImageFormat(wMTSLayerInfo != null ? wMTSLayerInfo.getHandle() : 0, wMTSTileMatrixSet != null ? wMTSTileMatrixSet.getHandle() : 0, tileImageFormat.getValue());
    }

    public CoreWMTSLayer(CoreWMTSLayerInfo wMTSLayerInfo, CoreTileImageFormat tileImageFormat) {
        mHandle = nativeCreateWithWMTSLayerInfoTileImageFormat(wMTSLayerInfo != null ? wMTSLayerInfo.getHandle() : 0, tileImageFormat.getValue());
    }

    public CoreArray getCustomParameters() {
        return CoreArray.createFromHandle(nativeGetCustomParameters(getHandle()));
    }

    public String getLayerId() {
        byte[] bytes = nativeGetLayerId(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public CoreWMTSLayerInfo getLayerInfo() {
        return CoreWMTSLayerInfo.createCoreWMTSLayerInfoFromHandle(nativeGetLayerInfo(getHandle()));
    }

    public CoreTileImageFormat getPreferredImageFormat() {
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
        return CoreWMTSLayer.createCoreWMTSLayerFromHandle(nativeClone(getHandle()));
    }

    private static native long nativeCreateWithValueValue2Value3TileImageFormat(String value, String value2, String value3, int tileImageFormat);

    private static native long nativeCreateWithWMTSLayerInfoWMTSTileMatrixSetTileImageFormat(long wMTSLayerInfo, long wMTSTileMatrixSet, int tileImageFormat);

    private static native long nativeCreateWithWMTSLayerInfoTileImageFormat(long wMTSLayerInfo, int tileImageFormat);

    private static native long nativeGetCustomParameters(long handle);

    private static native byte[] nativeGetLayerId(long handle);

    private static native long nativeGetLayerInfo(long handle);

    private static native int nativeGetPreferredImageFormat(long handle);

    private static native long nativeGetTileMatrixSet(long handle);

    private static native byte[] nativeGetTileMatrixSetId(long handle);

    private static native byte[] nativeGetUrl(long handle);

    private static native long nativeClone(long handle);

}
