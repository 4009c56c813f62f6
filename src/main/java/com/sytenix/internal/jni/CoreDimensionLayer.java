package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;

/**
 * Dimension layers in ArcGIS are specialized layers that represent and visualize dimension line features,
 * typically used to display measured distances in a map. These features are created and managed in a
 * geodatabase dimension feature class.
 *<p>
 * A Dimension Layer can be created from a feature table, from a portal item with a specific layerId,
 * or from a URI.
 */
public class CoreDimensionLayer extends CoreLayer implements CoreRemoteResource, CoreInstanceId {

  /**
   * Create a CoreDimensionLayer from a handle.
   */
  public static CoreDimensionLayer createCoreDimensionLayerFromHandle ( long handle ) {
    // A zero handle yields null rather than a wrapper with no native object behind it.
    CoreDimensionLayer out = null;
    if( handle != 0 ) {
      out = new CoreDimensionLayer();
      // The private constructor sets no handle of its own, but if one is ever present it is
      // destroyed first, so the wrapper owns only the adopted handle.
      if( out.mHandle != 0 ) {
        out.nativeDestroy(out.mHandle);
      }
      // The wrapper takes over this handle, so the same handle should not also be adopted by a
      // second wrapper.
      out.mHandle = handle;
    }
    return out;
  }

  /**
   * Private constructor.
   */
  private CoreDimensionLayer() {
  }

  /**
   * Construct a CoreDimensionLayer from a CoreArcGISFeatureTable.
   */
  public CoreDimensionLayer(CoreArcGISFeatureTable featureTable) {
    // A null table is sent as handle 0; the Java side does not reject it, and what a zero table
    // means is left to the native call.
    mHandle = nativeCreateWithFeatureTable((featureTable != null) ? featureTable.getHandle() : 0);
  }

  /**
   * Construct a CoreDimensionLayer from a CoreItem.
   */
  public CoreDimensionLayer(CoreItem item, long layerId) {
    // A null item is sent as handle 0, and layerId is passed through unchanged.
    mHandle = nativeCreateWithItem((item != null) ? item.getHandle() : 0, layerId);
  }

  /**
   * Construct a CoreDimensionLayer from a URI.
   */
  public CoreDimensionLayer(String uri) {
    // The URI goes across as a Java String, while getURI receives UTF-8 bytes and decodes them.
    mHandle = nativeCreateWithURI(uri);
  }

  /**
   * Returns the URI of the service layer found on a dimension layer.
   */
  public String getURI() {
    // The native call returns UTF-8 bytes: a null array gives a null string and an empty array
    // gives "".
    byte[] resultBytes = nativeGetURI(getHandle());
    return resultBytes != null ? new String(resultBytes, StandardCharsets.UTF_8) : null;
  }

  /**
   * Gets the barrier weight. The barrier weight defines how a layer's labels are declutered when
   * they overlap areas covered by other layers that have text elements.
   */
  public CoreLabelBarrierWeight getBarrierWeight() {
    // The native int is mapped back to the enum through fromValue, so the enum and the native
    // values must stay in step.
    return CoreLabelBarrierWeight.fromValue(nativeGetBarrierWeight(getHandle()));
  }

  /**
   * Sets the barrier weight. The barrier weight defines how a layer's labels are declutered when
   * they overlap areas covered by other layers that have text elements.
   */
  public void setBarrierWeight( CoreLabelBarrierWeight barrierWeights ) {
    // barrierWeights must not be null; getValue on null throws NullPointerException before any
    // native call is made.
    nativeSetBarrierWeight(getHandle(), barrierWeights.getValue());
  }

  /**
   * Gets an expression used by the layer to filter visible records.
   */
  public String getDefinitionExpression() {
    // The decoding is the same as in getURI: UTF-8 bytes, with null staying null.
    byte[] resultBytes = nativeGetDefinitionExpression(getHandle());
    return resultBytes != null ? new String(resultBytes, StandardCharsets.UTF_8) : null;
  }

  /**
   * Sets an expression used by the layer to filter visible records.
   */
  public void setDefinitionExpression( String definitionExpression ) {
    // Passing null here hands null to the native setter unchanged.
    nativeSetDefinitionExpression(getHandle(), definitionExpression);
  }

  /**
   * Gets the feature table used to construct this dimension layer.
   */
  public CoreArcGISFeatureTable getFeatureTable() {
    // The cast assumes the factory builds a CoreArcGISFeatureTable for this handle; any other
    // wrapper type would throw ClassCastException.
    return (CoreArcGISFeatureTable) CoreArcGISFeatureTable.createFromHandle(nativeGetFeatureTable(getHandle()));
  }

  /**
   * If this dimension layer was constructed from a CoreItem, at any given point this property returns the current
   * CoreLayerId that is driving the contents of this layer.
   */
  public long getLayerId() {
    return nativeGetLayerId(getHandle());
  }

  /**
   * Gets the reference scale used for the display of dimension features.
   */
  public double getReferenceScale() {
    return nativeGetReferenceScale(getHandle());
  }

  /**
   * Clear selection on all selection IDs.
   */
  public void clearSelection() {
    nativeClearSelection(getHandle());
  }

  /**
   * Provides currently selected features as a FeatureQueryResult. Returned Task resolves to
   * FeatureQueryResult when work is finished. The Result will be cancelled if there are no selected
   * features.
   */
  public CoreTask getSelectedFeaturesAsync() {
    // Each call wraps a new native task handle, so each caller gets its own task to wait on or
    // cancel.
    return CoreTask.createCoreTaskFromHandle(nativeGetSelectedFeaturesAsync(getHandle()));
  }

  /**
   * Sets the visibility of all features to visible. This will generate a visibility update for
   * all features currently visible on to the screen. Only the features in the current extent
   * will be updated and the rest will be updated as they become visible.
   */
  public void resetFeaturesVisible() {
    nativeResetFeaturesVisible(getHandle());
  }

  /**
   * This method selects a provided feature. The feature should be queried through or already exists
   * in the cache. Otherwise selection event on the layer will not work. An exception will be
   * thrown if the feature has no geometry (e.g. attribute only feature).
   */
  public void selectFeature( CoreFeature feature ) {
    // A null feature is sent as handle 0.
    nativeSelectFeature(getHandle(), (feature != null) ? feature.getHandle() : 0);
  }

  /**
   * This method selects all the provided features. This method can be called multiple times to
   * add features to the selection. The features should be queried through or already exists in
   * the cache. Otherwise selection event on the layer will not work. An exception will be thrown
   * if any one of the provided features is a feature with no geometry (e.g. attribute only feature).
   */
  public void selectFeatures( CoreArray features ) {
    // A null array is sent as handle 0; calling again adds to the existing selection rather than
    // replacing it.
    nativeSelectFeatures(getHandle(), (features != null) ? features.getHandle() : 0);
  }

  /**
   * Selects feature(s) in this layer represented by the query result of the parameters provided. If
   * SelectionMode is New, existing selections will be cleared prior to selecting new features.
   */
  public CoreTask selectFeaturesAsync( CoreQueryParameters parameters, CoreSelectionMode mode ) {
    // parameters may be null and is then sent as 0, but mode must not be null because getValue is
    // called on it.
    return CoreTask.createCoreTaskFromHandle(nativeSelectFeaturesAsync(getHandle(), (parameters != null) ? parameters.getHandle() : 0, mode.getValue()));
  }

  /**
   * Setting a feature's visibility to false will hide the feature from the layer. Setting a feature's
   * visibility to true will make the feature visible.
   */
  public void setFeatureVisible( CoreFeature feature, boolean visible ) {
    // A null feature is sent as handle 0; visible is passed through as given.
    nativeSetFeatureVisible(getHandle(), (feature != null) ? feature.getHandle() : 0, visible);
  }

  /**
   * Setting a feature's visibility to false will hide the feature from the layer. Setting a feature's
   * visibility to true will make the feature visible.
   */
  public void setFeaturesVisible( CoreArray features, boolean visible ) {
    // A null array is sent as handle 0, and the same visible flag applies to every feature in it.
    nativeSetFeaturesVisible(getHandle(), (features != null) ? features.getHandle() : 0, visible);
  }

  /**
   * The layer will remove the feature from selection. The feature should be already selected
   * or it will be a no-op.
   */
  public void unselectFeature( CoreFeature feature ) {
    // A null feature is sent as handle 0.
    nativeUnselectFeature(getHandle(), (feature != null) ? feature.getHandle() : 0);
  }

  /**
   * The layer will remove the features from selection. The features should be already selected
   * or it will be a no-op.
   */
  public void unselectFeatures( CoreArray features ) {
    // A null array is sent as handle 0.
    nativeUnselectFeatures(getHandle(), (features != null) ? features.getHandle() : 0);
  }

  /**
   * Construct a CoreDimensionLayer from a CoreArcGISFeatureTable.
   */
  private static native long nativeCreateWithFeatureTable( long featureTable );

  /**
   * Construct a CoreDimensionLayer from a CoreItem.
   */
  private static native long nativeCreateWithItem( long item, long layerId );

  /**
   * Construct a CoreDimensionLayer from a URI.
   */
  private static native long nativeCreateWithURI( String uri );

  /**
   * Returns the URI of the service layer found on a dimension layer.
   */
  private static native byte[] nativeGetURI( long handle );

  /**
   * Gets the barrier weight. The barrier weight defines how a layer's labels are declutered when
   * they overlap areas covered by other layers that have text elements.
   */
  private static native int nativeGetBarrierWeight( long handle );

  /**
   * Sets the barrier weight. The barrier weight defines how a layer's labels are declutered when
   * they overlap areas covered by other layers that have text elements.
   */
  private static native void nativeSetBarrierWeight( long handle, int barrierWeights );

  /**
   * Gets an expression used by the layer to filter visible records.
   */
  private static native byte[] nativeGetDefinitionExpression( long handle );

  /**
   * Sets an expression used by the layer to filter visible records.
   */
  private static native void nativeSetDefinitionExpression( long handle, String definitionExpression );

  /**
   * Gets the feature table used to construct this dimension layer.
   */
  private static native long nativeGetFeatureTable( long handle );

  /**
   * If this dimension layer was constructed from a CoreItem, at any given point this property returns the current
   * CoreLayerId that is driving the contents of this layer.
   */
  private static native long nativeGetLayerId( long handle );

  /**
   * Gets the reference scale used for the display of dimension features.
   */
  private static native double nativeGetReferenceScale( long handle );

  /**
   * Clear selection on all selection IDs.
   */
  private static native void nativeClearSelection( long handle );

  /**
   * Provides currently selected features as a FeatureQueryResult. Returned Task resolves to
   * FeatureQueryResult when work is finished. The Result will be cancelled if there are no selected
   * features.
   */
  private static native long nativeGetSelectedFeaturesAsync( long handle );

  /**
   * Sets the visibility of all features to visible. This will generate a visibility update for
   * all features currently visible on to the screen. Only the features in the current extent
   * will be updated and the rest will be updated as they become visible.
   */
  private static native void nativeResetFeaturesVisible( long handle );

  /**
   * This method selects a provided feature. The feature should be queried through or already exists
   * in the cache. Otherwise selection event on the layer will not work. An exception will be
   * thrown if the feature has no geometry (e.g. attribute only feature).
   */
  private static native void nativeSelectFeature( long handle, long feature );

  /**
   * This method selects all the provided features. This method can be called multiple times to
   * add features to the selection. The features should be queried through or already exists in
   * the cache. Otherwise selection event on the layer will not work. An exception will be thrown
   * if any one of the provided features is a feature with no geometry (e.g. attribute only feature).
   */
  private static native void nativeSelectFeatures( long handle, long features );

  /**
   * Selects feature(s) in this layer represented by the query result of the parameters provided. If
   * SelectionMode is New, existing selections will be cleared prior to selecting new features.
   */
  private static native long nativeSelectFeaturesAsync( long handle, long parameters, int mode );

  /**
   * Setting a feature's visibility to false will hide the feature from the layer. Setting a feature's
   * visibility to true will make the feature visible.
   */
  private static native void nativeSetFeatureVisible( long handle, long feature, boolean visible );

  /**
   * Setting a feature's visibility to false will hide the feature from the layer. Setting a feature's
   * visibility to true will make the feature visible.
   */
  private static native void nativeSetFeaturesVisible( long handle, long features, boolean visible );

  /**
   * The layer will remove the feature from selection. The feature should be already selected
   * or it will be a no-op.
   */
  private static native void nativeUnselectFeature( long handle, long feature );

  /**
   * The layer will remove the features from selection. The features should be already selected
   * or it will be a no-op.
   */
  private static native void nativeUnselectFeatures( long handle, long features );


    public CoreDimensionLayer clone() {
        return CoreDimensionLayer.createCoreDimensionLayerFromHandle(nativeClone(getHandle()));
    }
    public Long getInstanceId() {
        if (mInstanceId == null) {
            mInstanceId = Long.valueOf(nativeGetInstanceId(getHandle()));
        }
        return mInstanceId;
    }

    private static native long nativeClone(long handle);
    private static native long nativeGetInstanceId(long handle);
    private volatile Long mInstanceId;
}
