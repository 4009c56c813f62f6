package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps a native ArcGISMapServiceInfo handle; the wrapper owns the handle it adopts.
 */
public class CoreArcGISMapServiceInfo implements Closeable, CoreJSONSerializable {

    static {
        ArcGISEnvironment.initialize();
    }

    protected long mHandle;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    private CoreArcGISMapServiceInfo() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreArcGISMapServiceInfo createCoreArcGISMapServiceInfoFromHandle(long handle) {
        CoreArcGISMapServiceInfo object = null;
        if (handle != 0) {
            object = new CoreArcGISMapServiceInfo();
            if (object.mHandle != 0) {
                nativeDestroy(object.mHandle);
            }
            object.mHandle = handle;
        }
        return object;
    }

    public long getHandle() {
        return mHandle;
    }

    public static CoreArcGISMapServiceInfo fromJSON(String json) {
        return CoreArcGISMapServiceInfo.createCoreArcGISMapServiceInfoFromHandle(nativeFromJSON(json));
    }

    public String getAttribution() {
        byte[] bytes = nativeGetAttribution(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public CoreMapServiceCapabilities getCapabilities() {
        return CoreMapServiceCapabilities.createCoreMapServiceCapabilitiesFromHandle(nativeGetCapabilities(getHandle()));
    }

    public String getCurrentVersion() {
        byte[] bytes = nativeGetCurrentVersion(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public String getDescription() {
        byte[] bytes = nativeGetDescription(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public CoreServiceDocumentInfo getDocumentInfo() {
        return CoreServiceDocumentInfo.createCoreServiceDocumentInfoFromHandle(nativeGetDocumentInfo(getHandle()));
    }

    public boolean getExportTileCacheCompactV2Allowed() {
        return nativeGetExportTileCacheCompactV2Allowed(getHandle());
    }

    public boolean getExportTilesAllowed() {
        return nativeGetExportTilesAllowed(getHandle());
    }

    public CoreEnvelope getFullExtent() {
        return CoreEnvelope.createCoreEnvelopeFromHandle(nativeGetFullExtent(getHandle()));
    }

    public CoreEnvelope getInitialExtent() {
        return CoreEnvelope.createCoreEnvelopeFromHandle(nativeGetInitialExtent(getHandle()));
    }

    public CoreArray getLayerInfos() {
        return CoreArray.createFromHandle(nativeGetLayerInfos(getHandle()));
    }

    public String getMapName() {
        byte[] bytes = nativeGetMapName(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public int getMaxExportTilesCount() {
        return nativeGetMaxExportTilesCount(getHandle());
    }

    public int getMaxImageHeight() {
        return nativeGetMaxImageHeight(getHandle());
    }

    public int getMaxImageWidth() {
        return nativeGetMaxImageWidth(getHandle());
    }

    public int getMaxRecordCount() {
        return nativeGetMaxRecordCount(getHandle());
    }

    public double getMaxScale() {
        return nativeGetMaxScale(getHandle());
    }

    public double getMinScale() {
        return nativeGetMinScale(getHandle());
    }

    public String getServiceDescription() {
        byte[] bytes = nativeGetServiceDescription(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public CoreServiceType getServiceSourceType() {
        return CoreServiceType.fromValue(nativeGetServiceSourceType(getHandle()));
    }

    public boolean getSingleFusedMapCache() {
        return nativeGetSingleFusedMapCache(getHandle());
    }

    public CoreSpatialReference getSpatialReference() {
        return CoreSpatialReference.createCoreSpatialReferenceFromHandle(nativeGetSpatialReference(getHandle()));
    }

    public CoreArray getSupportedImageFormatTypes() {
        return CoreArray.createFromHandle(nativeGetSupportedImageFormatTypes(getHandle()));
    }

    public boolean getSupportsDynamicLayers() {
        return nativeGetSupportsDynamicLayers(getHandle());
    }

    public CoreArray getTableInfos() {
        return CoreArray.createFromHandle(nativeGetTableInfos(getHandle()));
    }

    public CoreTileInfo getTileInfo() {
        return CoreTileInfo.createCoreTileInfoFromHandle(nativeGetTileInfo(getHandle()));
    }

    public CoreArray getTileServers() {
        return CoreArray.createFromHandle(nativeGetTileServers(getHandle()));
    }

    public String getURL() {
        byte[] bytes = nativeGetURL(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public CoreUnit getUnit() {
        return CoreUnit.createFromHandle(nativeGetUnit(getHandle()));
    }

    public CoreDictionary getUnknownJSON() {
        return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnknownJSON(getHandle()));
    }

    public CoreDictionary getUnsupportedJSON() {
        return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnsupportedJSON(getHandle()));
    }

    public String toJSON() {
        byte[] value = nativeToJSON(getHandle());
        return value != null ? new String(value, StandardCharsets.UTF_8) : null;
    }

    /**
     * Releases the native object if the wrapper was never disposed.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreArcGISMapServiceInfo.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    @Override
    public void close() {
        dispose();
    }

    public void dispose() {
        disposeInner();
    }

    private void disposeInner() {
        // Only the first of close, dispose or the finalizer releases the native object.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            mHandle = 0;
        }
    }

    private static native long nativeFromJSON(String json);
    private static native byte[] nativeGetAttribution(long handle);
    private static native long nativeGetCapabilities(long handle);
    private static native byte[] nativeGetCurrentVersion(long handle);
    private static native byte[] nativeGetDescription(long handle);
    private static native long nativeGetDocumentInfo(long handle);
    private static native boolean nativeGetExportTileCacheCompactV2Allowed(long handle);
    private static native boolean nativeGetExportTilesAllowed(long handle);
    private static native long nativeGetFullExtent(long handle);
    private static native long nativeGetInitialExtent(long handle);
    private static native long nativeGetLayerInfos(long handle);
    private static native byte[] nativeGetMapName(long handle);
    private static native int nativeGetMaxExportTilesCount(long handle);
    private static native int nativeGetMaxImageHeight(long handle);
    private static native int nativeGetMaxImageWidth(long handle);
    private static native int nativeGetMaxRecordCount(long handle);
    private static native double nativeGetMaxScale(long handle);
    private static native double nativeGetMinScale(long handle);
    private static native byte[] nativeGetServiceDescription(long handle);
    private static native int nativeGetServiceSourceType(long handle);
    private static native boolean nativeGetSingleFusedMapCache(long handle);
    private static native long nativeGetSpatialReference(long handle);
    private static native long nativeGetSupportedImageFormatTypes(long handle);
    private static native boolean nativeGetSupportsDynamicLayers(long handle);
    private static native long nativeGetTableInfos(long handle);
    private static native long nativeGetTileInfo(long handle);
    private static native long nativeGetTileServers(long handle);
    private static native byte[] nativeGetURL(long handle);
    private static native long nativeGetUnit(long handle);
    private static native long nativeGetUnknownJSON(long handle);
    private static native long nativeGetUnsupportedJSON(long handle);
    protected static native void nativeDestroy(long handle);
    private static native byte[] nativeToJSON(long jHandle);
}
