package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;

public class CoreWFSFeatureTable extends CoreFeatureTable {
    private CoreWFSFeatureTable() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreWFSFeatureTable createCoreWFSFeatureTableFromHandle(long handle) {
        CoreWFSFeatureTable result = null;
        if (handle != 0) {
            result = new CoreWFSFeatureTable();
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public CoreWFSFeatureTable(CoreWFSFeatureTable wFSFeatureTable, CoreWFSFeatureTable wFSFeatureTable2) {
        mHandle = nativeCreateWithWFSFeatureTableWFSFeatureTable2(wFSFeatureTable != null ? wFSFeatureTable.getHandle() : 0, wFSFeatureTable2 != null ? wFSFeatureTable2.getHandle() : 0);
    }

    public CoreWFSFeatureTable(CoreWFSLayerInfo wFSLayerInfo) {
        mHandle = nativeCreateWithWFSLayerInfo(wFSLayerInfo != null ? wFSLayerInfo.getHandle() : 0);
    }

    public CoreOGCAxisOrder getAxisOrder() {
        return CoreOGCAxisOrder.fromValue(nativeGetAxisOrder(getHandle()));
    }

    public void setAxisOrder(CoreOGCAxisOrder oGCAxisOrder) {
        nativeSetAxisOrder(getHandle(), oGCAxisOrder.getValue());
    }

    public CoreFeatureRequestMode getFeatureRequestMode() {
        return CoreFeatureRequestMode.fromValue(nativeGetFeatureRequestMode(getHandle()));
    }

    public void setFeatureRequestMode(CoreFeatureRequestMode featureRequestMode) {
        nativeSetFeatureRequestMode(getHandle(), featureRequestMode.getValue());
    }

    public CoreOGCAxisOrder getFilterAxisOrder() {
        return CoreOGCAxisOrder.fromValue(nativeGetFilterAxisOrder(getHandle()));
    }

    public void setFilterAxisOrder(CoreOGCAxisOrder oGCAxisOrder) {
        nativeSetFilterAxisOrder(getHandle(), oGCAxisOrder.getValue());
    }

    public CoreWFSLayerInfo getLayerInfo() {
        return CoreWFSLayerInfo.createCoreWFSLayerInfoFromHandle(nativeGetLayerInfo(getHandle()));
    }

    public CoreSpatialReference getPreferredSpatialReference() {
        return CoreSpatialReference.createCoreSpatialReferenceFromHandle(nativeGetPreferredSpatialReference(getHandle()));
    }

    public void setPreferredSpatialReference(CoreSpatialReference spatialReference) {
        nativeSetPreferredSpatialReference(getHandle(), spatialReference != null ? spatialReference.getHandle() : 0);
    }

    public String getUrl() {
        byte[] bytes = nativeGetUrl(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public CoreTask populateFromService(CoreQueryParameters queryParameters, boolean value, CoreVector vector) {
        return CoreTask.createCoreTaskFromHandle(nativePopulateFromService(getHandle(), queryParameters != null ? queryParameters.getHandle() : 0, value, vector != null ? vector.getHandle() : 0));
    }

    public CoreTask populateFromServiceWithXML(String value, boolean value2) {
        return CoreTask.createCoreTaskFromHandle(nativePopulateFromServiceWithXML(getHandle(), value, value2));
    }

    private static native long nativeCreateWithWFSFeatureTableWFSFeatureTable2(long wFSFeatureTable, long wFSFeatureTable2);

    private static native long nativeCreateWithWFSLayerInfo(long wFSLayerInfo);

    private static native int nativeGetAxisOrder(long handle);

    private static native void nativeSetAxisOrder(long handle, int oGCAxisOrder);

    private static native int nativeGetFeatureRequestMode(long handle);

    private static native void nativeSetFeatureRequestMode(long handle, int featureRequestMode);

    private static native int nativeGetFilterAxisOrder(long handle);

    private static native void nativeSetFilterAxisOrder(long handle, int oGCAxisOrder);

    private static native long nativeGetLayerInfo(long handle);

    private static native long nativeGetPreferredSpatialReference(long handle);

    private static native void nativeSetPreferredSpatialReference(long handle, long spatialReference);

    private static native byte[] nativeGetUrl(long handle);

    private static native long nativePopulateFromService(long handle, long queryParameters, boolean value, long vector);

    private static native long nativePopulateFromServiceWithXML(long handle, String value, boolean value2);

}
