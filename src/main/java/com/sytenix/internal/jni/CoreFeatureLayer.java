/*
 * Drives a native feature layer from Java. A layer is built from a feature table, from an item, or
 * from an item plus a long text2, or it adopts an existing handle, and every method forwards the
 * inherited mHandle to a static native counterpart. Besides rendering, labeling, selection,
 * visibility and popup settings, it implements time awareness, floor awareness and instance
 * identity. It keeps two pieces of Java-side state: a weakly held listener with its native
 * registration handle for full-time-extent changes, and a lazily cached instance id.
 */
package com.sytenix.internal.jni;

import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;

/**
 * Wraps a native FeatureLayer handle; the wrapper owns the handle it adopts.
 */
public class CoreFeatureLayer extends CoreLayer implements CoreTimeAware, CoreRefreshable, CorePopupSource, CoreFloorAware, CoreInstanceId {

    /**
     * Protected, unlike the private constructors of the other wrappers here, so subclasses can
     * extend the layer and set mHandle themselves.
     */
    protected CoreFeatureLayer() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreFeatureLayer createCoreFeatureLayerFromHandle(long handle) {
        CoreFeatureLayer object = null;
        // Only a nonzero handle produces a wrapper, so callers must check for null before use.
        if (handle != 0) {
            object = new CoreFeatureLayer();
            // Destroys any handle the superclass constructor may have assigned, so only the
            // adopted handle is kept.
            if (object.mHandle != 0) {
                nativeDestroy(object.mHandle);
            }
            object.mHandle = handle;
        }
        return object;
    }

    public CoreFeatureLayer(CoreFeatureTable featureTable) {
        // A null table is sent as handle 0, and Java makes no check of its own.
        mHandle = nativeCreateWithFeatureTable(featureTable != null ? featureTable.getHandle() : 0);
    }

    public CoreFeatureLayer(CoreItem item) {
        mHandle = nativeCreateWithItem(item != null ? item.getHandle() : 0);
    }

    public CoreFeatureLayer(CoreItem item, long text2) {
        // text2 is passed to native unchanged alongside the item's handle, and a null item becomes
        // 0.
        mHandle = nativeCreateWithItemText2(item != null ? item.getHandle() : 0, text2);
    }

    public void clearSelection() {
        nativeClearSelection(getHandle());
    }

    public CoreFeatureLayer clone() {
        // The clone is adopted by a new plain CoreFeatureLayer even when this object is a
        // subclass, and the result is null if nativeClone returns 0.
        return CoreFeatureLayer.createCoreFeatureLayerFromHandle(nativeClone(getHandle()));
    }

    public String getDefinitionExpression() {
        byte[] bytes = nativeGetDefinitionExpression(getHandle());
        // Null bytes from native give a null expression; otherwise UTF-8 decoding applies.
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public CoreDisplayFilterDefinition getDisplayFilterDefinition() {
        return CoreDisplayFilterDefinition.createFromHandle(nativeGetDisplayFilterDefinition(getHandle()));
    }

    public CoreFeatureTable getFeatureTable() {
        // Each call converts the returned handle anew through CoreFeatureTable.createFromHandle.
        return CoreFeatureTable.createFromHandle(nativeGetFeatureTable(getHandle()));
    }

    public CoreVector getLabelDefinitions() {
        // Label definitions arrive as a native vector wrapped on each call, not as a Java list.
        return CoreVector.createCoreVectorFromHandle(nativeGetLabelDefinitions(getHandle()));
    }

    public boolean getLabelsEnabled() {
        return nativeGetLabelsEnabled(getHandle());
    }

    public CoreRenderer getRenderer() {
        return CoreRenderer.createFromHandle(nativeGetRenderer(getHandle()));
    }

    public CoreFeatureRenderingMode getRenderingMode() {
        return CoreFeatureRenderingMode.fromValue(nativeGetRenderingMode(getHandle()));
    }

    public boolean getScaleSymbols() {
        return nativeGetScaleSymbols(getHandle());
    }

    public CoreLayerSceneProperties getSceneProperties() {
        return CoreLayerSceneProperties.createCoreLayerScenePropertiesFromHandle(nativeGetSceneProperties(getHandle()));
    }

    public CoreTask getSelectedFeatures() {
        // Returns a CoreTask wrapper around the native task handle rather than a collection of
        // features.
        return CoreTask.createCoreTaskFromHandle(nativeGetSelectedFeatures(getHandle()));
    }

    public CoreFeatureTilingMode getTilingMode() {
        return CoreFeatureTilingMode.fromValue(nativeGetTilingMode(getHandle()));
    }

    public CoreDictionary getUnknownJSON() {
        // Unknown and unsupported JSON are kept apart as two native dictionaries, each wrapped
        // anew on every call.
        return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnknownJSON(getHandle()));
    }

    public CoreDictionary getUnsupportedJSON() {
        return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnsupportedJSON(getHandle()));
    }

    public void resetFeaturesVisible() {
        nativeResetFeaturesVisible(getHandle());
    }

    public void resetRenderer() {
        nativeResetRenderer(getHandle());
    }

    public void selectFeature(CoreFeature feature) {
        nativeSelectFeature(getHandle(), feature != null ? feature.getHandle() : 0);
    }

    public CoreTask selectFeaturesWithQuery(CoreQueryParameters queryParameters, CoreSelectionMode selectionMode) {
        // selectionMode must not be null because getValue is called on it before the native call,
        // while null query parameters become handle 0; like getSelectedFeatures, the result is a
        // task wrapper.
        return CoreTask.createCoreTaskFromHandle(nativeSelectFeaturesWithQuery(getHandle(), queryParameters != null ? queryParameters.getHandle() : 0, selectionMode.getValue()));
    }

    public void setDefinitionExpression(String value) {
        // The expression goes to native as a Java String, while getDefinitionExpression decodes
        // UTF-8 bytes.
        nativeSetDefinitionExpression(getHandle(), value);
    }

    public void setDisplayFilterDefinition(CoreDisplayFilterDefinition value) {
        nativeSetDisplayFilterDefinition(getHandle(), value != null ? value.getHandle() : 0);
    }

    public void setFeatureVisible(CoreFeature feature, boolean visible) {
        // Per-feature counterpart of setFeaturesVisible; a null feature is sent as 0.
        nativeSetFeatureVisible(getHandle(), feature != null ? feature.getHandle() : 0, visible);
    }

    public void setFeaturesVisible(CoreVector vector, boolean visible) {
        nativeSetFeaturesVisible(getHandle(), vector != null ? vector.getHandle() : 0, visible);
    }

    public void setLabelsEnabled(boolean value) {
        nativeSetLabelsEnabled(getHandle(), value);
    }

    public void setRenderer(CoreRenderer value) {
        nativeSetRenderer(getHandle(), value != null ? value.getHandle() : 0);
    }

    public void setRenderingMode(CoreFeatureRenderingMode value) {
        // The enum setters in this class throw NullPointerException for a null argument, since
        // getValue runs before native is reached.
        nativeSetRenderingMode(getHandle(), value.getValue());
    }

    public void setScaleSymbols(boolean value) {
        nativeSetScaleSymbols(getHandle(), value);
    }

    public void setSceneProperties(CoreLayerSceneProperties value) {
        nativeSetSceneProperties(getHandle(), value != null ? value.getHandle() : 0);
    }

    public void setTilingMode(CoreFeatureTilingMode value) {
        nativeSetTilingMode(getHandle(), value.getValue());
    }

    public void unselectFeature(CoreFeature feature) {
        nativeUnselectFeature(getHandle(), feature != null ? feature.getHandle() : 0);
    }

    public void unselectFeatures(CoreVector vector) {
        nativeUnselectFeatures(getHandle(), vector != null ? vector.getHandle() : 0);
    }

    public CoreTimeExtent getFullTimeExtent() {
        return CoreTimeExtent.createCoreTimeExtentFromHandle(nativeGetFullTimeExtent(getHandle()));
    }

    public boolean getIsTimeFilteringEnabled() {
        return nativeGetIsTimeFilteringEnabled(getHandle());
    }

    public void setIsTimeFilteringEnabled(boolean value) {
        nativeSetIsTimeFilteringEnabled(getHandle(), value);
    }

    public boolean getSupportsTimeFiltering() {
        return nativeGetSupportsTimeFiltering(getHandle());
    }

    public CoreTimeValue getTimeInterval() {
        // Interval and offset are both native time values, but only the offset has a setter here.
        return CoreTimeValue.createCoreTimeValueFromHandle(nativeGetTimeInterval(getHandle()));
    }

    public CoreTimeValue getTimeOffset() {
        return CoreTimeValue.createCoreTimeValueFromHandle(nativeGetTimeOffset(getHandle()));
    }

    public void setTimeOffset(CoreTimeValue timeValue) {
        nativeSetTimeOffset(getHandle(), timeValue != null ? timeValue.getHandle() : 0);
    }

    public void setFullTimeExtentChangedCallback(CoreFullTimeExtentChangedCallbackListener listener) {
        // Any earlier registration is torn down first, so the layer holds at most one callback
        // registration and replacing a listener or passing null leaves no old registration handle
        // behind.
        disposeFullTimeExtentChangedCallback();
        if (listener != null) {
            // Held weakly: the layer does not keep the listener alive, so callers must keep their
            // own reference or notifications stop once it is collected.
            mFullTimeExtentChangedCallbackListener = new WeakReference<>(listener);
            // Native receives this wrapper, not the listener, and the returned registration handle
            // is stored so disposeFullTimeExtentChangedCallback can destroy it later.
            mFullTimeExtentChangedCallbackHandle = nativeSetFullTimeExtentChangedCallback(mHandle, this);
        }
    }

    protected void onFullTimeExtentChanged() {
        // Resolves the weak reference at call time; if no listener was set or it has been
        // collected, the notification is dropped.
        CoreFullTimeExtentChangedCallbackListener listener = mFullTimeExtentChangedCallbackListener != null ? mFullTimeExtentChangedCallbackListener.get() : null;
        if (listener != null) {
            listener.fullTimeExtentChanged();
        }
    }

    private void disposeFullTimeExtentChangedCallback() {
        // A registration handle of 0 means nothing is registered, so calls after the first
        // teardown do nothing.
        if (mFullTimeExtentChangedCallbackHandle != 0) {
            // Native teardown needs both the layer handle and the registration handle, so it runs
            // before the registration handle is zeroed.
            nativeDestroyFeatureLayerFullTimeExtentChangedCallback(mHandle, mFullTimeExtentChangedCallbackHandle);
            mFullTimeExtentChangedCallbackHandle = 0;
            // Dropping the listener reference as well means a later onFullTimeExtentChanged finds
            // null and does nothing.
            mFullTimeExtentChangedCallbackListener = null;
        }
    }

    public boolean getIsPopupEnabled() {
        return nativeGetIsPopupEnabled(getHandle());
    }

    public void setIsPopupEnabled(boolean value) {
        nativeSetIsPopupEnabled(getHandle(), value);
    }

    public CorePopupDefinition getPopupDefinition() {
        return CorePopupDefinition.createCorePopupDefinitionFromHandle(nativeGetPopupDefinition(getHandle()));
    }

    public void setPopupDefinition(CorePopupDefinition popupDefinition) {
        nativeSetPopupDefinition(getHandle(), popupDefinition != null ? popupDefinition.getHandle() : 0);
    }

    public CoreLayerFloorDefinition getFloorDefinition() {
        return CoreLayerFloorDefinition.createCoreLayerFloorDefinitionFromHandle(nativeGetFloorDefinition(getHandle()));
    }

    public void setFloorDefinition(CoreLayerFloorDefinition layerFloorDefinition) {
        nativeSetFloorDefinition(getHandle(), layerFloorDefinition != null ? layerFloorDefinition.getHandle() : 0);
    }

    public void selectFeatures(CoreVector vector) {
        // Bulk counterpart of selectFeature that takes a native vector; null becomes handle 0.
        nativeSelectFeatures(getHandle(), vector != null ? vector.getHandle() : 0);
    }

    public Long getInstanceId() {
        // The id is fetched from native once and cached, and later calls return the cached Long
        // without another native call.
        if (mInstanceId == null) {
            // Long.valueOf boxes the native long, and the field is never null once set, so the
            // null check only picks out the first call.
            mInstanceId = Long.valueOf(nativeGetInstanceId(getHandle()));
        }
        return mInstanceId;
    }

    private static native long nativeCreateWithFeatureTable(long featureTable);
    private static native long nativeCreateWithItem(long item);
    private static native long nativeCreateWithItemText2(long item, long text2);
    private static native void nativeClearSelection(long handle);
    private static native long nativeClone(long handle);
    private static native byte[] nativeGetDefinitionExpression(long handle);
    private static native long nativeGetDisplayFilterDefinition(long handle);
    private static native long nativeGetFeatureTable(long handle);
    private static native long nativeGetLabelDefinitions(long handle);
    private static native boolean nativeGetLabelsEnabled(long handle);
    private static native long nativeGetRenderer(long handle);
    private static native int nativeGetRenderingMode(long handle);
    private static native boolean nativeGetScaleSymbols(long handle);
    private static native long nativeGetSceneProperties(long handle);
    private static native long nativeGetSelectedFeatures(long handle);
    private static native int nativeGetTilingMode(long handle);
    private static native long nativeGetUnknownJSON(long handle);
    private static native long nativeGetUnsupportedJSON(long handle);
    private static native void nativeResetFeaturesVisible(long handle);
    private static native void nativeResetRenderer(long handle);
    private static native void nativeSelectFeature(long handle, long feature);
    private static native long nativeSelectFeaturesWithQuery(long handle, long queryParameters, int selectionMode);
    private static native void nativeSetDefinitionExpression(long handle, String value);
    private static native void nativeSetDisplayFilterDefinition(long handle, long value);
    private static native void nativeSetFeatureVisible(long handle, long feature, boolean visible);
    private static native void nativeSetFeaturesVisible(long handle, long vector, boolean visible);
    private static native void nativeSetLabelsEnabled(long handle, boolean value);
    private static native void nativeSetRenderer(long handle, long value);
    private static native void nativeSetRenderingMode(long handle, int value);
    private static native void nativeSetScaleSymbols(long handle, boolean value);
    private static native void nativeSetSceneProperties(long handle, long value);
    private static native void nativeSetTilingMode(long handle, int value);
    private static native void nativeUnselectFeature(long handle, long feature);
    private static native void nativeUnselectFeatures(long handle, long vector);
    private static native long nativeGetFullTimeExtent(long handle);
    private static native boolean nativeGetIsTimeFilteringEnabled(long handle);
    private static native void nativeSetIsTimeFilteringEnabled(long handle, boolean value);
    private static native boolean nativeGetSupportsTimeFiltering(long handle);
    private static native long nativeGetTimeInterval(long handle);
    private static native long nativeGetTimeOffset(long handle);
    private static native void nativeSetTimeOffset(long handle, long timeValue);
    private static native void nativeDestroyFeatureLayerFullTimeExtentChangedCallback(long handle, long callbackHandle);
    private static native long nativeSetFullTimeExtentChangedCallback(long handle, Object wrapper);
    private WeakReference<CoreFullTimeExtentChangedCallbackListener> mFullTimeExtentChangedCallbackListener;
    /**
     * 0 means no native registration exists, and disposeFullTimeExtentChangedCallback checks this
     * before tearing anything down.
     */
    private long mFullTimeExtentChangedCallbackHandle;
    private static native boolean nativeGetIsPopupEnabled(long handle);
    private static native void nativeSetIsPopupEnabled(long handle, boolean value);
    private static native long nativeGetPopupDefinition(long handle);
    private static native void nativeSetPopupDefinition(long handle, long popupDefinition);
    private static native long nativeGetFloorDefinition(long handle);
    private static native void nativeSetFloorDefinition(long handle, long layerFloorDefinition);
    private static native void nativeSelectFeatures(long handle, long vector);
    private static native long nativeGetInstanceId(long handle);
    /**
     * volatile so a value cached by one thread is visible to others; concurrent first calls may
     * each query native before one of them stores the result.
     */
    private volatile Long mInstanceId;
}
