/*
 * Wraps a native WFS feature table, built from a URL and table name or from a CoreWFSLayerInfo,
 * and adds WFS settings to CoreFeatureTable: axis order for data and for filters, the feature
 * request mode and a preferred spatial reference. Enum settings cross the boundary as ints through
 * getValue and fromValue, and object settings cross as handles, with null as 0. Filling the table
 * from the service starts through either a query-parameter call or a raw XML request, and each
 * returns a CoreTask wrapped around the native task handle.
 */
package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;

public class CoreWFSFeatureTable extends CoreFeatureTable implements CoreInstanceId  {
    /**
     * Private, so code outside this class gets instances from the public constructors or from the
     * factory adopting a handle.
     */
    private CoreWFSFeatureTable() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreWFSFeatureTable createCoreWFSFeatureTableFromHandle(long handle) {
        CoreWFSFeatureTable result = null;
        if (handle != 0) {
            result = new CoreWFSFeatureTable();
            // mHandle and nativeDestroy are inherited; any handle the base constructor left in
            // place is released before adoption.
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public CoreWFSFeatureTable(String url, String tableName) {
        mHandle = nativeCreateWithUrlTableName(url, tableName);
    }

    public CoreWFSFeatureTable(CoreWFSLayerInfo layerInfo) {
        mHandle = nativeCreateWithLayerInfo(layerInfo != null ? layerInfo.getHandle() : 0);
    }

    public CoreOGCAxisOrder getAxisOrder() {
        return CoreOGCAxisOrder.fromValue(nativeGetAxisOrder(getHandle()));
    }

    public void setAxisOrder(CoreOGCAxisOrder axisOrder) {
        // getValue is called on the argument, so a null argument throws NullPointerException
        // before native code is reached; the other enum setters behave the same way.
        nativeSetAxisOrder(getHandle(), axisOrder.getValue());
    }

    public CoreFeatureRequestMode getFeatureRequestMode() {
        return CoreFeatureRequestMode.fromValue(nativeGetFeatureRequestMode(getHandle()));
    }

    public void setFeatureRequestMode(CoreFeatureRequestMode featureRequestMode) {
        nativeSetFeatureRequestMode(getHandle(), featureRequestMode.getValue());
    }

    /**
     * The filter axis order is stored apart from the axis order above, so each one needs its own
     * setter call.
     */
    public CoreOGCAxisOrder getFilterAxisOrder() {
        return CoreOGCAxisOrder.fromValue(nativeGetFilterAxisOrder(getHandle()));
    }

    public void setFilterAxisOrder(CoreOGCAxisOrder filterAxisOrder) {
        nativeSetFilterAxisOrder(getHandle(), filterAxisOrder.getValue());
    }

    public CoreWFSLayerInfo getLayerInfo() {
        return CoreWFSLayerInfo.createCoreWFSLayerInfoFromHandle(nativeGetLayerInfo(getHandle()));
    }

    public CoreSpatialReference getPreferredSpatialReference() {
        return CoreSpatialReference.createCoreSpatialReferenceFromHandle(nativeGetPreferredSpatialReference(getHandle()));
    }

    public void setPreferredSpatialReference(CoreSpatialReference preferredSpatialReference) {
        nativeSetPreferredSpatialReference(getHandle(), preferredSpatialReference != null ? preferredSpatialReference.getHandle() : 0);
    }

    public String getUrl() {
        byte[] bytes = nativeGetUrl(getHandle());
        // The URL comes back as UTF-8 bytes; null bytes give null.
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public CoreTask populateFromService(CoreQueryParameters parameters, boolean clearCache, CoreVector outFields) {
        // Null parameters or outFields are passed as handle 0, and clearCache goes through
        // unchanged.
        return CoreTask.createCoreTaskFromHandle(nativePopulateFromService(getHandle(), parameters != null ? parameters.getHandle() : 0, clearCache, outFields != null ? outFields.getHandle() : 0));
    }

    public CoreTask populateFromServiceWithXML(String xmlRequest, boolean clearCache) {
        // The XML request text is passed as a Java string, with no check or encoding done in Java.
        return CoreTask.createCoreTaskFromHandle(nativePopulateFromServiceWithXML(getHandle(), xmlRequest, clearCache));
    }

    private static native long nativeCreateWithUrlTableName(String url, String tableName);

    private static native long nativeCreateWithLayerInfo(long layerInfo);

    private static native int nativeGetAxisOrder(long handle);

    private static native void nativeSetAxisOrder(long handle, int axisOrder);

    private static native int nativeGetFeatureRequestMode(long handle);

    private static native void nativeSetFeatureRequestMode(long handle, int featureRequestMode);

    private static native int nativeGetFilterAxisOrder(long handle);

    private static native void nativeSetFilterAxisOrder(long handle, int filterAxisOrder);

    private static native long nativeGetLayerInfo(long handle);

    private static native long nativeGetPreferredSpatialReference(long handle);

    private static native void nativeSetPreferredSpatialReference(long handle, long preferredSpatialReference);

    private static native byte[] nativeGetUrl(long handle);

    private static native long nativePopulateFromService(long handle, long parameters, boolean clearCache, long outFields);

    private static native long nativePopulateFromServiceWithXML(long handle, String xmlRequest, boolean clearCache);

}
