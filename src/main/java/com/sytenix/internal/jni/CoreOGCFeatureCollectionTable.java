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

    public CoreOGCFeatureCollectionTable(String value, String value2) {
        mHandle = nativeCreate(value, value2);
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

    public CoreTask populateFromService(CoreQueryParameters queryParameters, boolean value, CoreVector vector) {
        return CoreTask.createCoreTaskFromHandle(nativePopulateFromService(getHandle(), queryParameters != null ? queryParameters.getHandle() : 0, value, vector != null ? vector.getHandle() : 0));
    }

    private static native long nativeCreate(String value, String value2);

    private static native long nativeGetFeatureCollectionInfo(long handle);

    private static native int nativeGetFeatureRequestMode(long handle);

    private static native void nativeSetFeatureRequestMode(long handle, int featureRequestMode);

    private static native byte[] nativeGetUrl(long handle);

    private static native long nativePopulateFromService(long handle, long queryParameters, boolean value, long vector);

}
