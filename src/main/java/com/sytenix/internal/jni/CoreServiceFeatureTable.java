package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;

public class CoreServiceFeatureTable extends CoreArcGISFeatureTable {
    private CoreServiceFeatureTable() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreServiceFeatureTable createCoreServiceFeatureTableFromHandle(long handle) {
        CoreServiceFeatureTable result = null;
        if (handle != 0) {
            result = new CoreServiceFeatureTable();
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public CoreServiceFeatureTable(CoreItem item) {
        mHandle = nativeCreateWithItem(item != null ? item.getHandle() : 0);
    }

    public CoreServiceFeatureTable(CoreItem item, CoreServiceFeatureTable serviceFeatureTable) {
        mHandle = nativeCreateWithItemServiceFeatureTable(item != null ? item.getHandle() : 0, serviceFeatureTable != null ? serviceFeatureTable.getHandle() : 0);
    }

    public CoreServiceFeatureTable(CoreServiceFeatureTable serviceFeatureTable, CoreRelationshipInfo relationshipInfo) {
        mHandle = nativeCreateWithServiceFeatureTableRelationshipInfo(serviceFeatureTable != null ? serviceFeatureTable.getHandle() : 0, relationshipInfo != null ? relationshipInfo.getHandle() : 0);
    }

    public CoreServiceFeatureTable(CoreServiceFeatureTable serviceFeatureTable) {
        mHandle = nativeCreateWithServiceFeatureTable(serviceFeatureTable != null ? serviceFeatureTable.getHandle() : 0);
    }

    public String getGeodatabaseVersion() {
        byte[] bytes = nativeGetGeodatabaseVersion(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public void setGeodatabaseVersion(String value) {
        nativeSetGeodatabaseVersion(getHandle(), value);
    }

    public CoreFeatureRequestMode getFeatureRequestMode() {
        return CoreFeatureRequestMode.fromValue(nativeGetFeatureRequestMode(getHandle()));
    }

    public void setFeatureRequestMode(CoreFeatureRequestMode featureRequestMode) {
        nativeSetFeatureRequestMode(getHandle(), featureRequestMode.getValue());
    }

    public CorePortalItem getItem() {
        return CorePortalItem.createCorePortalItemFromHandle(nativeGetItem(getHandle()));
    }

    public CoreServiceGeodatabase getServiceGeodatabase() {
        return CoreServiceGeodatabase.createCoreServiceGeodatabaseFromHandle(nativeGetServiceGeodatabase(getHandle()));
    }

    public String getUri() {
        byte[] bytes = nativeGetUri(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public double getBufferFactor() {
        return nativeGetBufferFactor(getHandle());
    }

    public void setBufferFactor(double value) {
        nativeSetBufferFactor(getHandle(), value);
    }

    public String getDefinitionExpression() {
        byte[] bytes = nativeGetDefinitionExpression(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public void setDefinitionExpression(String value) {
        nativeSetDefinitionExpression(getHandle(), value);
    }

    public CoreTask applyEdits() {
        return CoreTask.createCoreTaskFromHandle(nativeApplyEdits(getHandle()));
    }

    public void clearCache(boolean value) {
        nativeClearCache(getHandle(), value);
    }

    public CoreTask populateFromService(CoreQueryParameters queryParameters, boolean value, CoreVector vector) {
        return CoreTask.createCoreTaskFromHandle(nativePopulateFromService(getHandle(), queryParameters != null ? queryParameters.getHandle() : 0, value, vector != null ? vector.getHandle() : 0));
    }

    public CoreTask queryFeaturesWithFieldOptions(CoreQueryParameters queryParameters, CoreQueryFeatureFields queryFeatureFields) {
        return CoreTask.createCoreTaskFromHandle(nativeQueryFeaturesWithFieldOptions(getHandle(), queryParameters != null ? queryParameters.getHandle() : 0, queryFeatureFields.getValue()));
    }

    public CoreTask queryRelatedFeaturesWithFieldOptions(CoreArcGISFeature arcGISFeature, CoreRelatedQueryParameters relatedQueryParameters, CoreQueryFeatureFields queryFeatureFields) {
        return CoreTask.createCoreTaskFromHandle(nativeQueryRelatedFeaturesWithFieldOptions(getHandle(), arcGISFeature != null ? arcGISFeature.getHandle() : 0, relatedQueryParameters != null ? relatedQueryParameters.getHandle() : 0, queryFeatureFields.getValue()));
    }

    public void setUsername(String value) {
        nativeSetUsername(getHandle(), value);
    }

    public CoreTask undoLocalEdits() {
        return CoreTask.createCoreTaskFromHandle(nativeUndoLocalEdits(getHandle()));
    }

    public CoreTask loadOrRefreshFeatures(CoreVector vector) {
        return CoreTask.createCoreTaskFromHandle(nativeLoadOrRefreshFeatures(getHandle(), vector != null ? vector.getHandle() : 0));
    }

    private static native long nativeCreateWithItem(long item);

    private static native long nativeCreateWithItemServiceFeatureTable(long item, long serviceFeatureTable);

    private static native long nativeCreateWithServiceFeatureTableRelationshipInfo(long serviceFeatureTable, long relationshipInfo);

    private static native long nativeCreateWithServiceFeatureTable(long serviceFeatureTable);

    private static native byte[] nativeGetGeodatabaseVersion(long handle);

    private static native void nativeSetGeodatabaseVersion(long handle, String value);

    private static native int nativeGetFeatureRequestMode(long handle);

    private static native void nativeSetFeatureRequestMode(long handle, int featureRequestMode);

    private static native long nativeGetItem(long handle);

    private static native long nativeGetServiceGeodatabase(long handle);

    private static native byte[] nativeGetUri(long handle);

    private static native double nativeGetBufferFactor(long handle);

    private static native void nativeSetBufferFactor(long handle, double value);

    private static native byte[] nativeGetDefinitionExpression(long handle);

    private static native void nativeSetDefinitionExpression(long handle, String value);

    private static native long nativeApplyEdits(long handle);

    private static native void nativeClearCache(long handle, boolean value);

    private static native long nativePopulateFromService(long handle, long queryParameters, boolean value, long vector);

    private static native long nativeQueryFeaturesWithFieldOptions(long handle, long queryParameters, int queryFeatureFields);

    private static native long nativeQueryRelatedFeaturesWithFieldOptions(long handle, long arcGISFeature, long relatedQueryParameters, int queryFeatureFields);

    private static native void nativeSetUsername(long handle, String value);

    private static native long nativeUndoLocalEdits(long handle);

    private static native long nativeLoadOrRefreshFeatures(long handle, long vector);

}
