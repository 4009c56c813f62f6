/*
 * Wraps a native annotation layer handle so Java code can create the layer from a feature table,
 * from an item plus a layer id, or from a URI, then read its settings and drive feature selection
 * and visibility. Every instance method passes getHandle() as the first argument to a static
 * native method and converts what comes back. UTF-8 byte arrays become Strings, ints become enum
 * constants through fromValue, and longs become wrapper objects or CoreTask instances for
 * asynchronous work. Object arguments are reduced to their handles, and a null argument is sent as
 * 0. The handle field is inherited from CoreLayer, and so is its release.
 */
package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;

public class CoreAnnotationLayer extends CoreLayer implements CoreRemoteResource, CoreInstanceId {
  /**
   * Creates a instance from an existing handle.
   *
   * This method is only meant for internal use.
   *
   */
  public static CoreAnnotationLayer createCoreAnnotationLayerFromHandle(long cppHandle) {
    // Adopts an existing native handle instead of creating a new one; a zero handle yields null
    // rather than a wrapper, so callers must check the result.
    CoreAnnotationLayer result = null;
    if (cppHandle != 0) {
      result = new CoreAnnotationLayer();
      // If the no-argument construction left a native object in mHandle, it is destroyed first so
      // the wrapper owns only the adopted handle.
      if (result.mHandle != 0) {
        nativeDestroy(result.mHandle);
      }
      result.mHandle = cppHandle;
    }
    return result;
  }

  private static native long nativeCreateWithFeatureTable(long featureTable);

  private static native long nativeCreateWithItem(long item, long layerId);

  private static native long nativeCreateWithURI(String uri);

  private static native byte[] nativeGetURI(long nativeHandle);

  private static native int nativeGetBarrierWeight(long nativeHandle);

  private static native void nativeSetBarrierWeight(long nativeHandle, int barrierWeight);

  private static native byte[] nativeGetDefinitionExpression(long nativeHandle);

  private static native void nativeSetDefinitionExpression(long nativeHandle, String definitionExpression);

  private static native long nativeGetFeatureTable(long nativeHandle);

  private static native long nativeGetLayerId(long nativeHandle);

  private static native double nativeGetReferenceScale(long nativeHandle);

  private static native void nativeClearSelection(long nativeHandle);

  private static native long nativeGetSelectedFeaturesAsync(long nativeHandle);

  private static native void nativeResetFeaturesVisible(long nativeHandle);

  private static native void nativeSelectFeature(long nativeHandle, long feature);

  private static native void nativeSelectFeatures(long nativeHandle, long features);

  private static native long nativeSelectFeaturesAsync(long nativeHandle, long parameters, int selectionMethod);

  private static native void nativeSetFeatureVisible(long nativeHandle, long feature, boolean isVisible);

  private static native void nativeSetFeaturesVisible(long nativeHandle, long features, boolean isVisible);

  private static native void nativeUnselectFeature(long nativeHandle, long feature);

  private static native void nativeUnselectFeatures(long nativeHandle, long features);

  private CoreAnnotationLayer() {
  }

  public CoreAnnotationLayer(CoreArcGISFeatureTable featureTable) {
    // A null table is passed to native code as handle 0.
    long featureTableNativeHandle = featureTable != null ? featureTable.getHandle() : 0;
    mHandle = nativeCreateWithFeatureTable(featureTableNativeHandle);
  }

  public CoreAnnotationLayer(CoreItem item, long layerId) {
    long itemNativeHandle = item != null ? item.getHandle() : 0;
    mHandle = nativeCreateWithItem(itemNativeHandle, layerId);
  }

  public CoreAnnotationLayer(String uri) {
    mHandle = nativeCreateWithURI(uri);
  }

  public String getURI() {
    byte[] valueBytes;
    valueBytes = nativeGetURI(getHandle());
    // The native side returns UTF-8 bytes; a null array maps to a null String, not an empty one.
    String value = valueBytes != null ? new String(valueBytes, StandardCharsets.UTF_8) : null;
    return value;
  }

  public CoreLabelBarrierWeight getBarrierWeight() {
    int nativeResult = nativeGetBarrierWeight(getHandle());
    // Translates the native int through CoreLabelBarrierWeight.fromValue, so the result is one of
    // that enum's constants.
    return CoreLabelBarrierWeight.fromValue(nativeResult);
  }

  public void setBarrierWeight(CoreLabelBarrierWeight barrierWeight) {
    // barrierWeight must not be null, because calling getValue() on null throws
    // NullPointerException before the native call is made.
    nativeSetBarrierWeight(getHandle(), barrierWeight.getValue());
  }

  public String getDefinitionExpression() {
    byte[] valueBytes;
    valueBytes = nativeGetDefinitionExpression(getHandle());
    String value = valueBytes != null ? new String(valueBytes, StandardCharsets.UTF_8) : null;
    return value;
  }

  public void setDefinitionExpression(String definitionExpression) {
    nativeSetDefinitionExpression(getHandle(), definitionExpression);
  }

  public CoreArcGISFeatureTable getFeatureTable() {
    long nativeResult = nativeGetFeatureTable(getHandle());
    // The factory returns a wrapper chosen from the native object; the cast narrows it to the
    // feature table type this method declares.
    return (CoreArcGISFeatureTable) CoreArcGISFeatureTable.createFromHandle(nativeResult);
  }

  public long getLayerId() {
    return nativeGetLayerId(getHandle());
  }

  public double getReferenceScale() {
    return nativeGetReferenceScale(getHandle());
  }

  public void clearSelection() {
    nativeClearSelection(getHandle());
  }

  public CoreTask getSelectedFeaturesAsync() {
    long nativeResult = nativeGetSelectedFeaturesAsync(getHandle());
    // Starts the query in native code and returns a task wrapper to track it; a zero task handle
    // yields null.
    return CoreTask.createCoreTaskFromHandle(nativeResult);
  }

  public void resetFeaturesVisible() {
    nativeResetFeaturesVisible(getHandle());
  }

  public void selectFeature(CoreFeature feature) {
    long featureNativeHandle = feature != null ? feature.getHandle() : 0;
    nativeSelectFeature(getHandle(), featureNativeHandle);
  }

  public void selectFeatures(CoreArray features) {
    long featuresNativeHandle = features != null ? features.getHandle() : 0;
    nativeSelectFeatures(getHandle(), featuresNativeHandle);
  }

  public CoreTask selectFeaturesAsync(CoreQueryParameters parameters,
      CoreSelectionMode selectionMethod) {
    long parametersNativeHandle = parameters != null ? parameters.getHandle() : 0;
    // Only parameters may be null (it is sent as 0); selectionMethod is dereferenced for its int
    // value and must be non-null.
    long nativeResult = nativeSelectFeaturesAsync(getHandle(), parametersNativeHandle, selectionMethod.getValue());
    return CoreTask.createCoreTaskFromHandle(nativeResult);
  }

  public void setFeatureVisible(CoreFeature feature, boolean isVisible) {
    long featureNativeHandle = feature != null ? feature.getHandle() : 0;
    nativeSetFeatureVisible(getHandle(), featureNativeHandle, isVisible);
  }

  public void setFeaturesVisible(CoreArray features, boolean isVisible) {
    long featuresNativeHandle = features != null ? features.getHandle() : 0;
    nativeSetFeaturesVisible(getHandle(), featuresNativeHandle, isVisible);
  }

  public void unselectFeature(CoreFeature feature) {
    long featureNativeHandle = feature != null ? feature.getHandle() : 0;
    nativeUnselectFeature(getHandle(), featureNativeHandle);
  }

  public void unselectFeatures(CoreArray features) {
    long featuresNativeHandle = features != null ? features.getHandle() : 0;
    nativeUnselectFeatures(getHandle(), featuresNativeHandle);
  }

    public CoreAnnotationLayer clone() {
        // Clones in native code and adopts the copy's handle through the factory, so the clone
        // owns a separate native object; a zero clone handle gives null.
        return CoreAnnotationLayer.createCoreAnnotationLayerFromHandle(nativeClone(getHandle()));
    }
    public Long getInstanceId() {
        // The id is fetched from native code on the first call and cached in the volatile field,
        // so later calls skip the native round trip.
        if (mInstanceId == null) {
            mInstanceId = Long.valueOf(nativeGetInstanceId(getHandle()));
        }
        return mInstanceId;
    }

    private static native long nativeClone(long handle);
    private static native long nativeGetInstanceId(long handle);
    private volatile Long mInstanceId;
}
