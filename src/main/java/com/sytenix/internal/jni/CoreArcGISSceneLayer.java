package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;

/**
 * Wraps a native ArcGISSceneLayer handle; the wrapper owns the handle it adopts.
 */
public class CoreArcGISSceneLayer extends CoreLayer implements CoreFloorAware, CoreAPIKeyResource, CoreInstanceId {

    private CoreArcGISSceneLayer() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreArcGISSceneLayer createCoreArcGISSceneLayerFromHandle(long handle) {
        CoreArcGISSceneLayer object = null;
        if (handle != 0) {
            object = new CoreArcGISSceneLayer();
            if (object.mHandle != 0) {
                nativeDestroy(object.mHandle);
            }
            object.mHandle = handle;
        }
        return object;
    }

    public CoreArcGISSceneLayer(CoreItem item) {
        mHandle = nativeCreateWithItem(item != null ? item.getHandle() : 0);
    }

    public CoreArcGISSceneLayer(String text) {
        mHandle = nativeCreateWithText(text);
    }

    public void clearSelection() {
        nativeClearSelection(getHandle());
    }

    public CoreArcGISSceneLayer clone() {
        return CoreArcGISSceneLayer.createCoreArcGISSceneLayerFromHandle(nativeClone(getHandle()));
    }

    public double getAltitudeOffset() {
        return nativeGetAltitudeOffset(getHandle());
    }

    public CoreLinearUnit getAltitudeUnit() {
        return CoreLinearUnit.createCoreLinearUnitFromHandle(nativeGetAltitudeUnit(getHandle()));
    }

    public CoreSceneLayerDataType getDataType() {
        return CoreSceneLayerDataType.fromValue(nativeGetDataType(getHandle()));
    }

    public CoreFeatureTable getFeatureTable() {
        return CoreFeatureTable.createFromHandle(nativeGetFeatureTable(getHandle()));
    }

    public boolean getLabelsEnabled() {
        return nativeGetLabelsEnabled(getHandle());
    }

    public CoreTask getSelectedFeatures() {
        return CoreTask.createCoreTaskFromHandle(nativeGetSelectedFeatures(getHandle()));
    }

    public CoreSurfacePlacement getSurfacePlacement() {
        return CoreSurfacePlacement.fromValue(nativeGetSurfacePlacement(getHandle()));
    }

    public String getUri() {
        byte[] bytes = nativeGetUri(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public void selectFeature(CoreENCFeature feature) {
        nativeSelectFeature(getHandle(), feature != null ? feature.getHandle() : 0);
    }

    public void setAltitudeOffset(double value) {
        nativeSetAltitudeOffset(getHandle(), value);
    }

    public void setAltitudeUnit(CoreLinearUnit value) {
        nativeSetAltitudeUnit(getHandle(), value != null ? value.getHandle() : 0);
    }

    public void setLabelsEnabled(boolean value) {
        nativeSetLabelsEnabled(getHandle(), value);
    }

    public void setSurfacePlacement(CoreSurfacePlacement value) {
        nativeSetSurfacePlacement(getHandle(), value.getValue());
    }

    public void unselectFeature(CoreFeature feature) {
        nativeUnselectFeature(getHandle(), feature != null ? feature.getHandle() : 0);
    }

    public void unselectFeatures(CoreVector vector) {
        nativeUnselectFeatures(getHandle(), vector != null ? vector.getHandle() : 0);
    }

    public CoreLayerFloorDefinition getFloorDefinition() {
        return CoreLayerFloorDefinition.createCoreLayerFloorDefinitionFromHandle(nativeGetFloorDefinition(getHandle()));
    }

    public void setFloorDefinition(CoreLayerFloorDefinition layerFloorDefinition) {
        nativeSetFloorDefinition(getHandle(), layerFloorDefinition != null ? layerFloorDefinition.getHandle() : 0);
    }

    public String getAPIKey() {
        byte[] bytes = nativeGetAPIKey(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public void selectFeatures(CoreVector vector) {
        nativeSelectFeatures(getHandle(), vector != null ? vector.getHandle() : 0);
    }

    public void setAPIKey(String apiKey) {
        nativeSetAPIKey(getHandle(), apiKey);
    }

    public Long getInstanceId() {
        if (mInstanceId == null) {
            mInstanceId = Long.valueOf(nativeGetInstanceId(getHandle()));
        }
        return mInstanceId;
    }

    private static native long nativeCreateWithItem(long item);
    private static native long nativeCreateWithText(String text);
    private static native void nativeClearSelection(long handle);
    private static native long nativeClone(long handle);
    private static native double nativeGetAltitudeOffset(long handle);
    private static native long nativeGetAltitudeUnit(long handle);
    private static native int nativeGetDataType(long handle);
    private static native long nativeGetFeatureTable(long handle);
    private static native boolean nativeGetLabelsEnabled(long handle);
    private static native long nativeGetSelectedFeatures(long handle);
    private static native int nativeGetSurfacePlacement(long handle);
    private static native byte[] nativeGetUri(long handle);
    private static native void nativeSelectFeature(long handle, long feature);
    private static native void nativeSetAltitudeOffset(long handle, double value);
    private static native void nativeSetAltitudeUnit(long handle, long value);
    private static native void nativeSetLabelsEnabled(long handle, boolean value);
    private static native void nativeSetSurfacePlacement(long handle, int value);
    private static native void nativeUnselectFeature(long handle, long feature);
    private static native void nativeUnselectFeatures(long handle, long vector);
    private static native long nativeGetFloorDefinition(long handle);
    private static native void nativeSetFloorDefinition(long handle, long layerFloorDefinition);
    private static native byte[] nativeGetAPIKey(long handle);
    private static native void nativeSelectFeatures(long handle, long vector);
    private static native void nativeSetAPIKey(long handle, String apiKey);
    private static native long nativeGetInstanceId(long handle);
    private volatile Long mInstanceId;
}
