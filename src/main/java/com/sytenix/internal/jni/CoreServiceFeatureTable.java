/*
 * Adds service-specific operations to CoreArcGISFeatureTable by forwarding each call to a native
 * method keyed by the inherited mHandle. Four constructors create the native table from a portal
 * item, a portal item plus a layer id, a parent table plus relationship info, or a URI, while the
 * static factory adopts an existing handle instead. Getters and setters pass plain values or
 * wrapper handles, and the editing, querying and loading methods return CoreTask wrappers. This
 * class defines no dispose, close or finalize of its own.
 */
package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;

public class CoreServiceFeatureTable extends CoreArcGISFeatureTable implements CoreAPIKeyResource {
    /**
     * Private, so only this class can create a wrapper with no native object behind it, as the
     * factory does.
     */
    private CoreServiceFeatureTable() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreServiceFeatureTable createCoreServiceFeatureTableFromHandle(long handle) {
        CoreServiceFeatureTable result = null;
        if (handle != 0) {
            result = new CoreServiceFeatureTable();
            // nativeDestroy and mHandle are not declared here and come from the superclass.
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public CoreServiceFeatureTable(CoreItem portalItem) {
        // A null portal item is passed as handle 0. The same null-to-0 rule applies to every
        // wrapper argument in this class.
        mHandle = nativeCreateWithPortalItem(portalItem != null ? portalItem.getHandle() : 0);
    }

    public CoreServiceFeatureTable(CoreItem portalItem, long layerId) {
        // layerId goes to native code as a long, with no check here.
        mHandle = nativeCreateWithPortalItemLayerId(portalItem != null ? portalItem.getHandle() : 0, layerId);
    }

    public CoreServiceFeatureTable(CoreServiceFeatureTable table, CoreRelationshipInfo relationshipInfo) {
        mHandle = nativeCreateWithTableRelationshipInfo(table != null ? table.getHandle() : 0, relationshipInfo != null ? relationshipInfo.getHandle() : 0);
    }

    public CoreServiceFeatureTable(String uri) {
        mHandle = nativeCreateWithUri(uri);
    }

    public String getGeodatabaseVersion() {
        byte[] bytes = nativeGetGeodatabaseVersion(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public void setGeodatabaseVersion(String geodatabaseVersion) {
        // Sent as a Java String, whereas getGeodatabaseVersion reads the value back as UTF-8
        // bytes.
        nativeSetGeodatabaseVersion(getHandle(), geodatabaseVersion);
    }

    public CoreFeatureRequestMode getFeatureRequestMode() {
        return CoreFeatureRequestMode.fromValue(nativeGetFeatureRequestMode(getHandle()));
    }

    public void setFeatureRequestMode(CoreFeatureRequestMode featureRequestMode) {
        // Unlike wrapper arguments, a null enum here throws NullPointerException from getValue
        // before native code is reached.
        nativeSetFeatureRequestMode(getHandle(), featureRequestMode.getValue());
    }

    public CorePortalItem getItem() {
        return CorePortalItem.createCorePortalItemFromHandle(nativeGetItem(getHandle()));
    }

    public CoreServiceGeodatabase getServiceGeodatabase() {
        // Each call wraps a fresh handle from native code; no wrapper is cached in this class.
        return CoreServiceGeodatabase.createCoreServiceGeodatabaseFromHandle(nativeGetServiceGeodatabase(getHandle()));
    }

    public String getUri() {
        byte[] bytes = nativeGetUri(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public double getBufferFactor() {
        return nativeGetBufferFactor(getHandle());
    }

    public void setBufferFactor(double bufferFactor) {
        // The double goes to native code unchanged, and nothing is validated here.
        nativeSetBufferFactor(getHandle(), bufferFactor);
    }

    public String getDefinitionExpression() {
        byte[] bytes = nativeGetDefinitionExpression(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public void setDefinitionExpression(String definitionExpression) {
        nativeSetDefinitionExpression(getHandle(), definitionExpression);
    }

    public CoreTask applyEdits() {
        return CoreTask.createCoreTaskFromHandle(nativeApplyEdits(getHandle()));
    }

    public void clearCache(boolean keepLocalEdits) {
        nativeClearCache(getHandle(), keepLocalEdits);
    }

    public CoreTask populateFromService(CoreQueryParameters parameters, boolean clearCache, CoreVector outFields) {
        // parameters and outFields may each be null and are then sent as 0; clearCache is
        // forwarded as is.
        return CoreTask.createCoreTaskFromHandle(nativePopulateFromService(getHandle(), parameters != null ? parameters.getHandle() : 0, clearCache, outFields != null ? outFields.getHandle() : 0));
    }

    public CoreTask queryFeaturesWithFieldOptions(CoreQueryParameters parameters, CoreQueryFeatureFields queryFeatureFields) {
        // parameters may be null and becomes 0, but queryFeatureFields must not be null, because
        // its getValue is called first.
        return CoreTask.createCoreTaskFromHandle(nativeQueryFeaturesWithFieldOptions(getHandle(), parameters != null ? parameters.getHandle() : 0, queryFeatureFields.getValue()));
    }

    public CoreTask queryRelatedFeaturesWithFieldOptions(CoreArcGISFeature feature, CoreRelatedQueryParameters parameters, CoreQueryFeatureFields queryFeatureFields) {
        // Same rule as above: feature and parameters may be null, but queryFeatureFields may not.
        return CoreTask.createCoreTaskFromHandle(nativeQueryRelatedFeaturesWithFieldOptions(getHandle(), feature != null ? feature.getHandle() : 0, parameters != null ? parameters.getHandle() : 0, queryFeatureFields.getValue()));
    }

    public void setUsername(String username) {
        // This class has no matching username getter; the value only goes to native code.
        nativeSetUsername(getHandle(), username);
    }

    public CoreTask undoLocalEdits() {
        return CoreTask.createCoreTaskFromHandle(nativeUndoLocalEdits(getHandle()));
    }

    public CoreTask loadOrRefreshFeatures(CoreVector features) {
        return CoreTask.createCoreTaskFromHandle(nativeLoadOrRefreshFeatures(getHandle(), features != null ? features.getHandle() : 0));
    }

    @Override
    public String getAPIKey() {
        // The key comes back as UTF-8 bytes, and a null array yields null.
        byte[] bytes = nativeGetAPIKey(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    @Override
    public void setAPIKey(String value) {
        // Implements the CoreAPIKeyResource setter by passing the String straight to native code.
        nativeSetAPIKey(getHandle(), value);
    }

    private static native long nativeCreateWithPortalItem(long portalItem);

    private static native long nativeCreateWithPortalItemLayerId(long portalItem, long layerId);

    private static native long nativeCreateWithTableRelationshipInfo(long table, long relationshipInfo);

    private static native long nativeCreateWithUri(String uri);

    private static native byte[] nativeGetGeodatabaseVersion(long handle);

    private static native void nativeSetGeodatabaseVersion(long handle, String geodatabaseVersion);

    private static native int nativeGetFeatureRequestMode(long handle);

    private static native void nativeSetFeatureRequestMode(long handle, int featureRequestMode);

    private static native long nativeGetItem(long handle);

    private static native long nativeGetServiceGeodatabase(long handle);

    private static native byte[] nativeGetUri(long handle);

    private static native double nativeGetBufferFactor(long handle);

    private static native void nativeSetBufferFactor(long handle, double bufferFactor);

    private static native byte[] nativeGetDefinitionExpression(long handle);

    private static native void nativeSetDefinitionExpression(long handle, String definitionExpression);

    private static native long nativeApplyEdits(long handle);

    private static native void nativeClearCache(long handle, boolean keepLocalEdits);

    private static native long nativePopulateFromService(long handle, long parameters, boolean clearCache, long outFields);

    private static native long nativeQueryFeaturesWithFieldOptions(long handle, long parameters, int queryFeatureFields);

    private static native long nativeQueryRelatedFeaturesWithFieldOptions(long handle, long feature, long parameters, int queryFeatureFields);

    private static native void nativeSetUsername(long handle, String username);

    private static native long nativeUndoLocalEdits(long handle);

    private static native long nativeLoadOrRefreshFeatures(long handle, long features);

    private static native byte[] nativeGetAPIKey(long handle);

    private static native void nativeSetAPIKey(long handle, String value);

}
