package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;

public class CoreOGCFeatureCollectionTable extends CoreFeatureTable {
    private CoreOGCFeatureCollectionTable() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreOGCFeatureCollectionTable createCoreOGCFeatureCollectionTableFromHandle(long handle) {
        CoreOGCFeatureCollectionTable result = null;
        if (handle != 0) {
            result = new CoreOGCFeatureCollectionTable();
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public CoreOGCFeatureCollectionTable(String url, String collectionId) {
        mHandle = nativeCreate(url, collectionId);
    }

    public CoreOGCFeatureCollectionInfo getFeatureCollectionInfo() {
        return CoreOGCFeatureCollectionInfo.createCoreOGCFeatureCollectionInfoFromHandle(nativeGetFeatureCollectionInfo(getHandle()));
    }

    public CoreFeatureRequestMode getFeatureRequestMode() {
        return CoreFeatureRequestMode.fromValue(nativeGetFeatureRequestMode(getHandle()));
    }

    public void setFeatureRequestMode(CoreFeatureRequestMode featureRequestMode) {
        nativeSetFeatureRequestMode(getHandle(), featureRequestMode.getValue());
    }

    public String getUrl() {
        byte[] bytes = nativeGetUrl(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public CoreTask populateFromService(CoreQueryParameters parameters, boolean clearCache, CoreVector outFields) {
        return CoreTask.createCoreTaskFromHandle(nativePopulateFromService(getHandle(), parameters != null ? parameters.getHandle() : 0, clearCache, outFields != null ? outFields.getHandle() : 0));
    }

    public CoreOGCFeatureCollectionTable(CoreOGCFeatureCollectionInfo ogcFeatureCollectionInfo) {
        mHandle = nativeCreateWithOgcFeatureCollectionInfo(ogcFeatureCollectionInfo != null ? ogcFeatureCollectionInfo.getHandle() : 0);
    }

    private static native long nativeCreate(String url, String collectionId);

    private static native long nativeGetFeatureCollectionInfo(long handle);

    private static native int nativeGetFeatureRequestMode(long handle);

    private static native void nativeSetFeatureRequestMode(long handle, int featureRequestMode);

    private static native byte[] nativeGetUrl(long handle);

    private static native long nativePopulateFromService(long handle, long parameters, boolean clearCache, long outFields);

    private static native long nativeCreateWithOgcFeatureCollectionInfo(long ogcFeatureCollectionInfo);
}
