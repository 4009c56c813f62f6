package com.sytenix.mapping.layers

import com.sytenix.data.ArcGISFeatureTable
import com.sytenix.data.Feature
import com.sytenix.data.FeatureQueryResult
import com.sytenix.data.QueryParameters
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.jni.CoreDimensionLayer
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.platformextensions.createCoreArray
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.mapping.Item
import com.sytenix.mapping.labeling.LabelBarrierWeight
import java.util.concurrent.CancellationException

/** A layer that displays dimensions. */
public class DimensionLayer internal constructor(
    internal val coreDimensionLayer: CoreDimensionLayer,
    addToCache: Boolean,
) : Layer(coreDimensionLayer) {

    /**
     * Holds the wrapper for the feature table; null until a constructor sets it or the first read
     * of featureTable converts the core table and keeps the result, so later reads return the same
     * instance.
     */
    private var _featureTable: ArcGISFeatureTable? = null

    init {
        if (addToCache) {
            // Registers this wrapper so Factory returns this instance for the same core layer. The
            // public constructors always pass true.
            Factory.cache(coreDimensionLayer, this)
        }
    }

    /** Creates a DimensionLayer from an ArcGISFeatureTable. */
    public constructor(featureTable: ArcGISFeatureTable) : this(
        CoreDimensionLayer(featureTable.coreArcGISFeatureTable),
        true) {
        // Keeps the caller's table, so featureTable returns that exact instance without converting
        // the core table.
        _featureTable = featureTable
    }

    /**
     * Creates a DimensionLayer from a portal item. The dimension layer created will be from
     * the layer at `layerId`.
     */
    public constructor(item: Item, layerId: Long) : this(CoreDimensionLayer(item.coreItem, layerId),
        true) {
        // Keeps the caller's item on this layer.
        _item = item
    }

    /** Creates a DimensionLayer from a URI. */
    public constructor(uri: String) : this(CoreDimensionLayer(uri), true)

    /** Allows overriding the label barrier weight for a dimension layer. */
    public var barrierWeight: LabelBarrierWeight
        get() = LabelBarrierWeight.Factory.convertToPublic(coreDimensionLayer.barrierWeight)
        set(value) {
            coreDimensionLayer.barrierWeight = value.coreLabelBarrierWeight
        }

    /** Allows overriding the definition expression for a dimension layer. */
    public var definitionExpression: String
        get() = coreDimensionLayer.definitionExpression
        set(value) {
            coreDimensionLayer.definitionExpression = value
        }

    /** The feature table referenced by this layer */
    public val featureTable: ArcGISFeatureTable?
        get() = _featureTable ?: ArcGISFeatureTable.Factory.convertToPublic(
            coreDimensionLayer.featureTable
        ).also { _featureTable = it }

    /** Gets the layer ID of this DimensionLayer. */
    public val layerId: Long get() = coreDimensionLayer.layerId

    /** The reference scale of this dimension layer. */
    public val referenceScale: Double get() = coreDimensionLayer.referenceScale

    /** Gets the URI of the resource for this layer. */
    public val uri: String? get() = coreDimensionLayer.uri

    /** Clears all features' selection status caused by the [selectFeatures] function. */
    public fun clearSelection() {
        coreDimensionLayer.clearSelection()
    }

    /** Gets the features that are currently selected in this dimension layer. */
    public suspend fun getSelectedFeatures(): Result<FeatureQueryResult> =
        runCatching {
            // A null result makes `!!` throw inside runCatching, so it comes back as a failed
            // Result. Cancellation is the only exception rethrown.
            CoreTaskWrapper.Factory.convertToPublic(coreDimensionLayer.selectedFeaturesAsync)!!
                .await { coreElement ->
                    FeatureQueryResult.Factory.convertToPublic(coreElement.valueAsFeatureQueryResult)!!
                }
        }.also { result ->
            // cancellation is propagated instead of being returned as a failure
            result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
        }

    /** Marks all features as visible. */
    public fun resetFeaturesVisible() {
        coreDimensionLayer.resetFeaturesVisible()
    }

    /** Selects the given feature for this layer. */
    public fun selectFeature(feature: Feature) { coreDimensionLayer.selectFeature(feature.coreFeature) }

    /** Selects the collection of given features for this layer. */
    public fun selectFeatures(features: Iterable<Feature>) {
        // The features are copied into a core array typed as FEATURE before they reach the core
        // layer.
        coreDimensionLayer.selectFeatures(features.createCoreArray(CoreElementType.FEATURE))
    }

    /** Selects features from this layer determined by the given query parameters and mode. */
    public suspend fun selectFeatures(
        parameters: QueryParameters,
        mode: SelectionMode,
    ): Result<FeatureQueryResult> =
        runCatching {
            // Failures here, including a null task or result, end up in the returned Result.
            // Cancellation is rethrown.
            CoreTaskWrapper.Factory.convertToPublic(
                coreDimensionLayer.selectFeaturesAsync(
                    parameters.coreQueryParameters,
                    mode.coreSelectionMode
                )
            )!!
                .await { coreElement ->
                    FeatureQueryResult.Factory.convertToPublic(coreElement.valueAsFeatureQueryResult)!!
                }
        }.also { result ->
            // cancellation is propagated instead of being returned as a failure
            result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
        }

    /** Sets whether the given feature is visible. */
    public fun setFeatureVisible(feature: Feature, visible: Boolean) {
        coreDimensionLayer.setFeatureVisible(feature.coreFeature, visible)
    }

    /**
     * Sets a collection of features to either be visible or hidden.
     */
    public fun setFeaturesVisible(features: Iterable<Feature>, visible: Boolean) {
        coreDimensionLayer.setFeaturesVisible(
            features.createCoreArray(CoreElementType.FEATURE),
            visible
        )
    }

    /** Unselect the given feature for this layer. */
    public fun unselectFeature(feature: Feature) {
        coreDimensionLayer.unselectFeature(feature.coreFeature)
    }

    /** Unselects the collection of given features for this layer. */
    public fun unselectFeatures(features: Iterable<Feature>) {
        coreDimensionLayer.unselectFeatures(features.createCoreArray(CoreElementType.FEATURE))
    }

    /**
     * The cast requires the core clone to be a CoreDimensionLayer. The clone goes through Factory,
     * so the copy gets its own wrapper; `!!` throws if conversion yields null.
     */
    override fun clone(): DimensionLayer =
        Factory.convertToPublic(coreDimensionLayer.clone() as CoreDimensionLayer)!!

    /**
     * Builds wrappers through the primary constructor and reuses the cached wrapper for a core
     * layer.
     */
    public object Factory :
        WrapperCachingFactory<CoreDimensionLayer, DimensionLayer>(::DimensionLayer)
}
