/*
 * Adds service-backed feature table operations on top of CoreFeatureTable, using the handle and
 * nativeDestroy inherited from it. These operations cover creating features from a subtype,
 * template or type, reading schema details, tracking local edits, and querying related features.
 * The factory adopts an existing native handle. Every method then converts its wrapper arguments
 * to raw handles, using 0 for null, and calls a static native method with this table's handle.
 * Results come back as UTF-8 strings, primitives, or new wrappers built from returned handles.
 * Operations that may run asynchronously, including the edit counts, hand back a CoreTask instead
 * of a direct value.
 */
package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;

/**
 * Wraps a native ArcGISFeatureTable handle; the wrapper owns the handle it adopts.
 */
public class CoreArcGISFeatureTable extends CoreFeatureTable {

    /**
     * Protected rather than private, so subclasses can build on this wrapper. Like the factory,
     * they must set mHandle before use.
     */
    protected CoreArcGISFeatureTable() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreArcGISFeatureTable createCoreArcGISFeatureTableFromHandle(long handle) {
        CoreArcGISFeatureTable object = null;
        // A 0 handle gives null. Otherwise a new wrapper takes over the handle, and any handle the
        // inherited constructor had already stored is destroyed first, so that it does not leak.
        if (handle != 0) {
            object = new CoreArcGISFeatureTable();
            if (object.mHandle != 0) {
                nativeDestroy(object.mHandle);
            }
            object.mHandle = handle;
        }
        return object;
    }

    public CoreArcGISFeature createFeatureWithSubtypeAndGeometry(CoreFeatureSubtype featureSubtype, CoreGeometry geometry) {
        // A null subtype or geometry is passed to native code as handle 0. The native result is
        // adopted as a new CoreArcGISFeature, which the caller then owns.
        return CoreArcGISFeature.createCoreArcGISFeatureFromHandle(nativeCreateFeatureWithSubtypeAndGeometry(getHandle(), featureSubtype != null ? featureSubtype.getHandle() : 0, geometry != null ? geometry.getHandle() : 0));
    }

    public CoreArcGISFeature createFeatureWithTemplateAndGeometry(CoreFeatureTemplate featureTemplate, CoreGeometry geometry) {
        return CoreArcGISFeature.createCoreArcGISFeatureFromHandle(nativeCreateFeatureWithTemplateAndGeometry(getHandle(), featureTemplate != null ? featureTemplate.getHandle() : 0, geometry != null ? geometry.getHandle() : 0));
    }

    public CoreArcGISFeature createFeatureWithTypeAndGeometry(CoreFeatureType featureType, CoreGeometry geometry) {
        return CoreArcGISFeature.createCoreArcGISFeatureFromHandle(nativeCreateFeatureWithTypeAndGeometry(getHandle(), featureType != null ? featureType.getHandle() : 0, geometry != null ? geometry.getHandle() : 0));
    }

    public CoreTask getAddedFeatures() {
        // Returns a CoreTask wrapping native work rather than the features themselves. The result
        // must be obtained through the task.
        return CoreTask.createCoreTaskFromHandle(nativeGetAddedFeatures(getHandle()));
    }

    public CoreTask getAddedFeaturesCount() {
        // The count also comes back inside a CoreTask, not as a number, so it is only available
        // once that task completes.
        return CoreTask.createCoreTaskFromHandle(nativeGetAddedFeaturesCount(getHandle()));
    }

    public CoreContingentValuesResult getContingentValues(CoreArcGISFeature arcGISFeature, String field) {
        // The feature is passed by handle (0 when null), while the field name is passed as a Java
        // String directly to native code.
        return CoreContingentValuesResult.createCoreContingentValuesResultFromHandle(nativeGetContingentValues(getHandle(), arcGISFeature != null ? arcGISFeature.getHandle() : 0, field));
    }

    public CoreContingentValuesDefinition getContingentValuesDefinition() {
        return CoreContingentValuesDefinition.createCoreContingentValuesDefinitionFromHandle(nativeGetContingentValuesDefinition(getHandle()));
    }

    public CoreElement getDefaultSubtypeCode() {
        // Wrapped through CoreElement.createFromHandle, the generic element factory, because the
        // subtype code's type is not fixed by this method.
        return CoreElement.createFromHandle(nativeGetDefaultSubtypeCode(getHandle()));
    }

    public CoreTask getDeletedFeatures() {
        return CoreTask.createCoreTaskFromHandle(nativeGetDeletedFeatures(getHandle()));
    }

    public CoreTask getDeletedFeaturesCount() {
        return CoreTask.createCoreTaskFromHandle(nativeGetDeletedFeaturesCount(getHandle()));
    }

    public CoreArray getEditableAttributeFields() {
        return CoreArray.createFromHandle(nativeGetEditableAttributeFields(getHandle()));
    }

    public CoreArray getFeatureSubtypes() {
        return CoreArray.createFromHandle(nativeGetFeatureSubtypes(getHandle()));
    }

    public CoreFeatureTemplate getFeatureTemplate(String name) {
        // The template is looked up by name on the native side. The returned handle goes through
        // the template factory, which decides what a 0 result becomes.
        return CoreFeatureTemplate.createCoreFeatureTemplateFromHandle(nativeGetFeatureTemplate(getHandle(), name));
    }

    public CoreArray getFeatureTemplates() {
        return CoreArray.createFromHandle(nativeGetFeatureTemplates(getHandle()));
    }

    public CoreFeatureType getFeatureType(String name) {
        return CoreFeatureType.createCoreFeatureTypeFromHandle(nativeGetFeatureType(getHandle(), name));
    }

    public CoreArray getFeatureTypes() {
        return CoreArray.createFromHandle(nativeGetFeatureTypes(getHandle()));
    }

    public String getGlobalIdField() {
        byte[] bytes = nativeGetGlobalIdField(getHandle());
        // The field name arrives as UTF-8 bytes. A null array becomes null rather than an empty
        // name.
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public boolean getHasAttachments() {
        return nativeGetHasAttachments(getHandle());
    }

    public CoreArcGISFeatureLayerInfo getLayerInfo() {
        return CoreArcGISFeatureLayerInfo.createCoreArcGISFeatureLayerInfoFromHandle(nativeGetLayerInfo(getHandle()));
    }

    public CoreTask getLocalEdits() {
        return CoreTask.createCoreTaskFromHandle(nativeGetLocalEdits(getHandle()));
    }

    public CoreTask getLocalEditsCount() {
        return CoreTask.createCoreTaskFromHandle(nativeGetLocalEditsCount(getHandle()));
    }

    public String getObjectIdField() {
        byte[] bytes = nativeGetObjectIdField(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public CoreArray getRelatedTables() {
        return CoreArray.createFromHandle(nativeGetRelatedTables(getHandle()));
    }

    public long getServiceLayerId() {
        // The id comes back as a long directly from native code, with no wrapping.
        return nativeGetServiceLayerId(getHandle());
    }

    public String getSubtypeField() {
        byte[] bytes = nativeGetSubtypeField(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public String getTypeIdField() {
        byte[] bytes = nativeGetTypeIdField(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public CoreDictionary getUnknownJSON() {
        // Gives the native dictionary of JSON content that was not recognized; getUnsupportedJSON
        // below does the same for content that was recognized but not supported.
        return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnknownJSON(getHandle()));
    }

    public CoreDictionary getUnsupportedJSON() {
        return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnsupportedJSON(getHandle()));
    }

    public CoreTask getUpdatedFeatures() {
        return CoreTask.createCoreTaskFromHandle(nativeGetUpdatedFeatures(getHandle()));
    }

    public CoreTask getUpdatedFeaturesCount() {
        return CoreTask.createCoreTaskFromHandle(nativeGetUpdatedFeaturesCount(getHandle()));
    }

    public boolean getUseAdvancedSymbology() {
        return nativeGetUseAdvancedSymbology(getHandle());
    }

    public String getUsername() {
        byte[] bytes = nativeGetUsername(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public boolean hasLocalEdits() {
        // Unlike getLocalEdits and getLocalEditsCount, this answers synchronously with a plain
        // boolean.
        return nativeHasLocalEdits(getHandle());
    }

    public CoreTask queryRelatedFeatureCount(CoreArcGISFeature arcGISFeature) {
        return CoreTask.createCoreTaskFromHandle(nativeQueryRelatedFeatureCount(getHandle(), arcGISFeature != null ? arcGISFeature.getHandle() : 0));
    }

    public CoreTask queryRelatedFeatureCountWithParameters(CoreArcGISFeature arcGISFeature, CoreRelatedQueryParameters relatedQueryParameters) {
        // Both the feature and the parameters fall back to handle 0 when null. The native query's
        // result is reached through the returned task.
        return CoreTask.createCoreTaskFromHandle(nativeQueryRelatedFeatureCountWithParameters(getHandle(), arcGISFeature != null ? arcGISFeature.getHandle() : 0, relatedQueryParameters != null ? relatedQueryParameters.getHandle() : 0));
    }

    public CoreTask queryRelatedFeatures(CoreArcGISFeature arcGISFeature) {
        return CoreTask.createCoreTaskFromHandle(nativeQueryRelatedFeatures(getHandle(), arcGISFeature != null ? arcGISFeature.getHandle() : 0));
    }

    public CoreTask queryRelatedFeaturesWithParameters(CoreArcGISFeature arcGISFeature, CoreRelatedQueryParameters relatedQueryParameters) {
        return CoreTask.createCoreTaskFromHandle(nativeQueryRelatedFeaturesWithParameters(getHandle(), arcGISFeature != null ? arcGISFeature.getHandle() : 0, relatedQueryParameters != null ? relatedQueryParameters.getHandle() : 0));
    }

    public CoreArray validateContingencyConstraints(CoreArcGISFeature arcGISFeature) {
        // Contingency validation returns an array straight away, while relationship validation
        // below goes through a task.
        return CoreArray.createFromHandle(nativeValidateContingencyConstraints(getHandle(), arcGISFeature != null ? arcGISFeature.getHandle() : 0));
    }

    public CoreTask validateRelationshipConstraintsAsync(CoreArcGISFeature arcGISFeature) {
        // Runs asynchronously on the native side; results arrive through the returned CoreTask.
        return CoreTask.createCoreTaskFromHandle(nativeValidateRelationshipConstraintsAsync(getHandle(), arcGISFeature != null ? arcGISFeature.getHandle() : 0));
    }

    public void setUseAdvancedSymbology(boolean value) {
        // Writes the flag straight through to the native table; getUseAdvancedSymbology reads it
        // back from there, not from any Java field.
        nativeSetUseAdvancedSymbology(getHandle(), value);
    }

    public CoreElement getRelatedTablesWithRelationshipInfo(CoreRelationshipInfo relationshipInfo) {
        // A null relationship info is passed as 0. The result is wrapped generically as a
        // CoreElement.
        return CoreElement.createFromHandle(nativeGetRelatedTablesWithRelationshipInfo(getHandle(), relationshipInfo != null ? relationshipInfo.getHandle() : 0));
    }

    private static native long nativeCreateFeatureWithSubtypeAndGeometry(long handle, long featureSubtype, long geometry);
    private static native long nativeCreateFeatureWithTemplateAndGeometry(long handle, long featureTemplate, long geometry);
    private static native long nativeCreateFeatureWithTypeAndGeometry(long handle, long featureType, long geometry);
    private static native long nativeGetAddedFeatures(long handle);
    private static native long nativeGetAddedFeaturesCount(long handle);
    private static native long nativeGetContingentValues(long handle, long arcGISFeature, String field);
    private static native long nativeGetContingentValuesDefinition(long handle);
    private static native long nativeGetDefaultSubtypeCode(long handle);
    private static native long nativeGetDeletedFeatures(long handle);
    private static native long nativeGetDeletedFeaturesCount(long handle);
    private static native long nativeGetEditableAttributeFields(long handle);
    private static native long nativeGetFeatureSubtypes(long handle);
    private static native long nativeGetFeatureTemplate(long handle, String name);
    private static native long nativeGetFeatureTemplates(long handle);
    private static native long nativeGetFeatureType(long handle, String name);
    private static native long nativeGetFeatureTypes(long handle);
    private static native byte[] nativeGetGlobalIdField(long handle);
    private static native boolean nativeGetHasAttachments(long handle);
    private static native long nativeGetLayerInfo(long handle);
    private static native long nativeGetLocalEdits(long handle);
    private static native long nativeGetLocalEditsCount(long handle);
    private static native byte[] nativeGetObjectIdField(long handle);
    private static native long nativeGetRelatedTables(long handle);
    private static native long nativeGetServiceLayerId(long handle);
    private static native byte[] nativeGetSubtypeField(long handle);
    private static native byte[] nativeGetTypeIdField(long handle);
    private static native long nativeGetUnknownJSON(long handle);
    private static native long nativeGetUnsupportedJSON(long handle);
    private static native long nativeGetUpdatedFeatures(long handle);
    private static native long nativeGetUpdatedFeaturesCount(long handle);
    private static native boolean nativeGetUseAdvancedSymbology(long handle);
    private static native byte[] nativeGetUsername(long handle);
    private static native boolean nativeHasLocalEdits(long handle);
    private static native long nativeQueryRelatedFeatureCount(long handle, long arcGISFeature);
    private static native long nativeQueryRelatedFeatureCountWithParameters(long handle, long arcGISFeature, long relatedQueryParameters);
    private static native long nativeQueryRelatedFeatures(long handle, long arcGISFeature);
    private static native long nativeQueryRelatedFeaturesWithParameters(long handle, long arcGISFeature, long relatedQueryParameters);
    private static native long nativeValidateContingencyConstraints(long handle, long arcGISFeature);
    private static native long nativeValidateRelationshipConstraintsAsync(long handle, long arcGISFeature);
    private static native void nativeSetUseAdvancedSymbology(long handle, boolean value);
    private static native long nativeGetRelatedTablesWithRelationshipInfo(long handle, long relationshipInfo);
}
