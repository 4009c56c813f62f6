package com.sytenix.mapping.layers

import com.sytenix.data.ArcGISFeatureTable
import com.sytenix.data.Feature
import com.sytenix.data.FeatureQueryResult
import com.sytenix.data.QueryParameters
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.jni.CoreAnnotationLayer
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreInstanceId
import com.sytenix.internal.jni.CoreLayer
import com.sytenix.internal.platformextensions.createCoreArray
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.mapping.Item
import com.sytenix.mapping.labeling.LabelBarrierWeight
import java.util.concurrent.CancellationException

/**
 * An Annotation layer.
 */
public class AnnotationLayer internal constructor(
  internal val coreAnnotationLayer: CoreAnnotationLayer,
  addToCache: Boolean
) : Layer(coreAnnotationLayer as CoreLayer) {
  /**
   * Registers this wrapper against its core object, so Factory.convertToPublic on the same core
   * object returns this instance. All public constructors pass true; Factory chooses the flag
   * itself.
   */
  init {
    if (addToCache) {
      Factory.cache(coreAnnotationLayer as CoreInstanceId, this)
    }
  }

  /**
   * Private instance of an [ArcGISFeatureTable].
   */
  private var _featureTable: ArcGISFeatureTable? = null

  /**
   * Creates an annotation layer from the provided feature table.
   */
  public constructor(featureTable: ArcGISFeatureTable) : this(CoreAnnotationLayer(featureTable.coreArcGISFeatureTable), true) {
    // set the feature table
    _featureTable = featureTable
  }

  /**
   * Creates an annotation layer from an annotation layer with id from a Portal Item.
   */
  public constructor(item: Item, layerId: Long) : this(CoreAnnotationLayer(item.coreItem, layerId), true) {
    // set the portal item property on the Layer base class
    _item = item
  }

  /**
   * Creates an annotation layer from the provided url.
   */
  public constructor(uri: String) : this(CoreAnnotationLayer(uri), true)

  /**
   * The [Label Barrier Weight][LabelBarrierWeight].
   */
  public var barrierWeight: LabelBarrierWeight
    get() = LabelBarrierWeight.Factory.convertToPublic(coreAnnotationLayer.barrierWeight)
    set(newValue) {
      // Nothing is kept locally; the getter converts the core value on every read.
      coreAnnotationLayer.barrierWeight = newValue.coreLabelBarrierWeight
    }

  /**
   * An expression to filter the sublayers in this annotation layer.
   */
  public var definitionExpression: String
    get() = coreAnnotationLayer.definitionExpression
    set(newValue) {
      coreAnnotationLayer.definitionExpression = newValue
    }

  /**
   * The ArcGISFeatureTable associated with the layer.
   */
  public val featureTable: ArcGISFeatureTable?
    get() {
      // Caches the wrapper on first read. When the layer was built from a table, that same
      // instance is returned. Otherwise the core table is wrapped once and kept. A null result is
      // not stored, so the next read tries again.
      var table = _featureTable
      if (table == null) {
        table = ArcGISFeatureTable.Factory.convertToPublic(coreAnnotationLayer.featureTable)
        _featureTable = table
      }
      return table
    }

  /**
   * The layer Id.
   */
  public val layerId: Long
    get() = coreAnnotationLayer.layerId

  /**
   * The reference scale provided by the user for this layer.
   */
  public val referenceScale: Double
    get() = coreAnnotationLayer.referenceScale

  /**
   * The url.
   */
  public val uri: String?
    get() = coreAnnotationLayer.uri

  /**
   * Clears the selection of features for this layer.
   */
  public fun clearSelection() {
    coreAnnotationLayer.clearSelection()
  }

  /**
   * Asynchronously returns the set of features from this AnnotationLayer that are currently selected.
   */
  public suspend fun getSelectedFeatures(): Result<FeatureQueryResult> = runCatching {
    // A null from either conversion throws at !! inside runCatching, so the caller gets a failed
    // Result rather than an exception.
    CoreTaskWrapper.Factory.convertToPublic(coreAnnotationLayer.selectedFeaturesAsync)!!.await { coreElement ->
      FeatureQueryResult.Factory.convertToPublic(coreElement.valueAsFeatureQueryResult)!!
    }
  }.also { result ->
    // cancellation is propagated instead of being returned as a failure
    val exception = result.exceptionOrNull()
    // runCatching also catches CancellationException, so it is rethrown here to let coroutine
    // cancellation reach the caller instead of coming back as a failed Result.
    if (exception is CancellationException) {
      throw exception
    }
  }

  /**
   * Resets all of the visible features in the layer.
   */
  public fun resetFeaturesVisible() {
    coreAnnotationLayer.resetFeaturesVisible()
  }

  /**
   * Selects the specified feature in this layer.
   */
  public fun selectFeature(feature: Feature) {
    coreAnnotationLayer.selectFeature(feature.coreFeature)
  }

  /**
   * Selects the specified feature or features from a feature layer.
   */
  public fun selectFeatures(features: Iterable<Feature>) {
    coreAnnotationLayer.selectFeatures(features.createCoreArray(CoreElementType.FEATURE))
  }

  /**
   * Selects the features in this layer based on the query parameters and selection mode.
   */
  public suspend fun selectFeatures(
    parameters: QueryParameters,
    mode: SelectionMode
  ): Result<FeatureQueryResult> = runCatching {
    CoreTaskWrapper.Factory.convertToPublic(
      coreAnnotationLayer.selectFeaturesAsync(parameters.coreQueryParameters, mode.coreSelectionMode)
    )!!.await { coreElement -> FeatureQueryResult.Factory.convertToPublic(coreElement.valueAsFeatureQueryResult)!! }
  }.also { result ->
    // cancellation is propagated instead of being returned as a failure
    val exception = result.exceptionOrNull()
    // Same as getSelectedFeatures: a caught CancellationException is rethrown so cancelling the
    // caller's coroutine is not reported as a failed Result.
    if (exception is CancellationException) {
      throw exception
    }
  }

  /**
   * Sets a feature to be visible or hidden.
   */
  public fun setFeatureVisible(feature: Feature, visible: Boolean) {
    coreAnnotationLayer.setFeatureVisible(feature.coreFeature, visible)
  }

  /**
   * Sets multiple features to be visible or hidden.
   */
  public fun setFeaturesVisible(features: Iterable<Feature>, visible: Boolean) {
    coreAnnotationLayer.setFeaturesVisible(features.createCoreArray(CoreElementType.FEATURE), visible)
  }

  /**
   * Unselects the specified feature in this layer.
   */
  public fun unselectFeature(feature: Feature) {
    coreAnnotationLayer.unselectFeature(feature.coreFeature)
  }

  /**
   * Unselects the specified features in this layer.
   */
  public fun unselectFeatures(features: Iterable<Feature>) {
    coreAnnotationLayer.unselectFeatures(features.createCoreArray(CoreElementType.FEATURE))
  }

  override fun clone(): AnnotationLayer {
    // The cloned core object goes through Factory, so the returned layer is the wrapper cached for
    // that clone, not this instance.
    return Factory.convertToPublic(coreAnnotationLayer.clone() as CoreAnnotationLayer)!!
  }

  public object Factory : WrapperCachingFactory<CoreAnnotationLayer, AnnotationLayer>(
    { coreObject, addToCache ->
      AnnotationLayer(coreObject, addToCache)
    }
  )
}
