package com.sytenix.mapping.layers

import com.sytenix.arcgisservices.TimeAware
import com.sytenix.arcgisservices.TimeAwareImpl
import com.sytenix.data.Feature
import com.sytenix.data.FeatureQueryResult
import com.sytenix.data.FeatureTable
import com.sytenix.data.QueryParameters
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreFeatureLayer
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.mapping.Item
import com.sytenix.mapping.floor.FloorAware
import com.sytenix.mapping.floor.FloorAwareImpl
import com.sytenix.mapping.labeling.LabelDefinition
import com.sytenix.mapping.popup.PopupSource
import com.sytenix.mapping.popup.PopupSourceImpl
import com.sytenix.mapping.symbology.Renderer
import com.sytenix.mapping.view.LayerSceneProperties

import java.util.concurrent.CancellationException

/**
 * A layer that shows features from a [FeatureTable].
 *
 * @see [Layer]
 */
public sealed class FeatureLayer(
    internal val coreFeatureLayer: CoreFeatureLayer,
    addToCache: Boolean
) : Layer(coreFeatureLayer),
    FloorAware by FloorAwareImpl(coreFeatureLayer),
    PopupSource by PopupSourceImpl(coreFeatureLayer),
    Refreshable by RefreshableImpl(coreFeatureLayer),
    TimeAware by TimeAwareImpl(coreFeatureLayer) {

    /**
     * Registering the wrapper lets Factory.convertToPublic return this same object for this core
     * layer instead of creating a second wrapper. Subclasses pass false when the core layer must
     * not be registered from this constructor.
     */
    init {
        if (addToCache) {
            Factory.cache(coreFeatureLayer, this)
        }
    }

    /**
     * The cloned core layer goes through the Factory, so the copy gets the public subclass that
     * matches its core type. The non-null assertion treats a failed conversion as a programming
     * error.
     */
    public override fun clone(): FeatureLayer {
        val clonedCore = coreFeatureLayer.clone() as CoreFeatureLayer
        return Factory.convertToPublic(clonedCore)!!
    }

    /**
     * A string representation of a SQL expression used to filter the features of the layer.
     */
    public var definitionExpression: String
        get() = coreFeatureLayer.definitionExpression
        set(value) {
            coreFeatureLayer.definitionExpression = value
        }

    private var _displayFilterDefinition: DisplayFilterDefinition? = null
    /**
     * The display filter definition of the layer.
     */
    public var displayFilterDefinition: DisplayFilterDefinition?
        get() {
            // A wrapper is built on the first read and kept, so repeated reads return the same
            // object. If the core layer has no definition, the check runs again on the next read.
            if (_displayFilterDefinition == null) {
                _displayFilterDefinition = DisplayFilterDefinition.Factory.convertToPublic(coreFeatureLayer.displayFilterDefinition)
            }
            return _displayFilterDefinition
        }
        set(value) {
            // The cached wrapper and the core value are updated together, so a later read returns
            // exactly the object that was set. Assigning null clears both.
            _displayFilterDefinition = value
            coreFeatureLayer.displayFilterDefinition = value?.coreDisplayFilterDefinition
        }

    protected var _featureTable: FeatureTable? = null
    /**
     * The feature table from which the layer is constructed.
     */
    public val featureTable: FeatureTable?
        get() {
            // Once resolved, the table wrapper is reused for the lifetime of the layer. It is
            // protected so subclasses can fill it in ahead of the first read.
            if (_featureTable == null) {
                _featureTable = FeatureTable.Factory.convertToPublic(coreFeatureLayer.featureTable)
            }
            return _featureTable
        }

    private lateinit var _labelDefinitions: MutableListImpl<LabelDefinition>
    /**
     * A collection of label definitions which control the features that are labeled and how they're labeled.
     */
    public val labelDefinitions: MutableList<LabelDefinition>
        get() {
            // The core collection is wrapped only once, so every caller sees and edits the same
            // list instance.
            if (!this::_labelDefinitions.isInitialized) {
                _labelDefinitions = coreFeatureLayer.labelDefinitions.convertToPublic()
            }
            return _labelDefinitions
        }

    /**
     * Returns whether labels are enabled on the layer.
     */
    public var labelsEnabled: Boolean
        get() = coreFeatureLayer.labelsEnabled
        set(value) {
            coreFeatureLayer.labelsEnabled = value
        }

    private var _renderer: Renderer? = null
    /**
     * The renderer of the layer.
     */
    public var renderer: Renderer?
        get() {
            // The renderer is cached like the display filter. resetRenderer clears the cache, so
            // the next read picks up the core renderer again.
            if (_renderer == null) {
                _renderer = Renderer.Factory.convertToPublic(coreFeatureLayer.renderer)
            }
            return _renderer
        }
        set(value) {
            _renderer = value
            coreFeatureLayer.renderer = value?.coreRenderer
        }

    /**
     * The feature rendering mode.
     */
    public var renderingMode: FeatureRenderingMode
        get() = FeatureRenderingMode.Factory.convertToPublic(coreFeatureLayer.renderingMode)
        set(value) {
            coreFeatureLayer.renderingMode = value.coreFeatureRenderingMode
        }

    /**
     * Determines whether symbols scale with the map.
     */
    public var scaleSymbols: Boolean
        get() = coreFeatureLayer.scaleSymbols
        set(value) {
            coreFeatureLayer.scaleSymbols = value
        }

    private lateinit var _sceneProperties: LayerSceneProperties
    /**
     * The scene properties for this layer.
     */
    public var sceneProperties: LayerSceneProperties
        get() {
            if (!this::_sceneProperties.isInitialized) {
                // The non-null assertion assumes every feature layer exposes scene properties. A
                // null from the conversion throws here rather than yielding a nullable value.
                _sceneProperties = LayerSceneProperties.Factory.convertToPublic(coreFeatureLayer.sceneProperties)!!
            }
            return _sceneProperties
        }
        set(value) {
            // The cache is kept in step with the core value so the getter never needs to re-read
            // it.
            _sceneProperties = value
            coreFeatureLayer.sceneProperties = value.coreLayerSceneProperties
        }

    /**
     * The feature tiling mode.
     */
    public var tilingMode: FeatureTilingMode
        get() = FeatureTilingMode.Factory.convertToPublic(coreFeatureLayer.tilingMode)
        set(value) {
            coreFeatureLayer.tilingMode = value.coreFeatureTilingMode
        }

    /**
     * Unlike the other cached properties, these maps have no setter. Callers edit the returned map
     * in place.
     */
    private lateinit var _unknownJson: MutableDictionaryImpl<String, Any>
    /**
     * Unknown json fields that the SDK is not aware of.
     */
    public val unknownJson: MutableMap<String, Any>
        get() {
            if (!this::_unknownJson.isInitialized) {
                _unknownJson = coreFeatureLayer.unknownJSON.convertToPublic()
            }
            return _unknownJson
        }

    private lateinit var _unsupportedJson: MutableDictionaryImpl<String, Any>
    /**
     * Json fields that the SDK believes are not supported.
     */
    public val unsupportedJson: MutableMap<String, Any>
        get() {
            if (!this::_unsupportedJson.isInitialized) {
                _unsupportedJson = coreFeatureLayer.unsupportedJSON.convertToPublic()
            }
            return _unsupportedJson
        }

    /**
     * Clears the user selection.
     */
    public fun clearSelection() {
        coreFeatureLayer.clearSelection()
    }

    /**
     * Gets the selected features.
     */
    public suspend fun getSelectedFeatures(): Result<FeatureQueryResult> =
        runCatching {
            // A null task or null result fails the assertion. runCatching then turns that failure
            // into Result.failure rather than a crash.
            CoreTaskWrapper.Factory.convertToPublic(coreFeatureLayer.selectedFeatures)!!.await { coreElement ->
                FeatureQueryResult.Factory.convertToPublic(coreElement.valueAsFeatureQueryResult)!!
            }
        }.onFailure {
            // Cancellation is propagated instead of being returned as a failure.
            if (it is CancellationException) throw it
        }

    /**
     * Resets the visibility of all features set using [setFeaturesVisible].
     */
    public fun resetFeaturesVisible() {
        coreFeatureLayer.resetFeaturesVisible()
    }

    /**
     * Resets the renderer of this layer.
     */
    public fun resetRenderer() {
        coreFeatureLayer.resetRenderer()
        _renderer = null
    }

    /**
     * Selects the specified feature.
     *
     * @param feature is the feature to select
     */
    public fun selectFeature(feature: Feature) {
        coreFeatureLayer.selectFeature(feature.coreFeature)
    }

    /**
     * Selects the specified features.
     */
    public fun selectFeatures(features: Iterable<Feature>) {
        // The features are copied into a core vector of FEATURE elements. An empty iterable passes
        // an empty vector.
        coreFeatureLayer.selectFeatures(features.createCoreVector(CoreElementType.FEATURE))
    }

    /**
     * Selects features from the underlying [FeatureTable] based on a [QueryParameters] and the
     * [SelectionMode].
     *
     * @param parameters the [QueryParameters] object used to define the selection criteria
     * @param mode [SelectionMode] is the type of selection to perform
     * @return The result from the table selection query [FeatureQueryResult]
     */
    public suspend fun selectFeatures(
        parameters: QueryParameters,
        mode: SelectionMode
    ): Result<FeatureQueryResult> = runCatching {
        // The query selection runs asynchronously. Failures come back in the Result, apart from
        // cancellation, which is rethrown below.
        CoreTaskWrapper.Factory.convertToPublic(
            coreFeatureLayer.selectFeaturesWithQuery(
                parameters.coreQueryParameters,
                mode.coreSelectionMode
            )
        )!!.await { coreElement ->
            FeatureQueryResult.Factory.convertToPublic(coreElement.valueAsFeatureQueryResult)!!
        }
    }.onFailure {
        // Cancellation is propagated instead of being returned as a failure.
        if (it is CancellationException) throw it
    }

    /**
     * Sets the visibility of a feature.
     *
     * @param feature the feature to change visibility
     * @param visible the visibility value to assign to the feature
     */
    public fun setFeatureVisible(feature: Feature, visible: Boolean) {
        coreFeatureLayer.setFeatureVisible(feature.coreFeature, visible)
    }

    /**
     * Sets the visibility of features.
     *
     * @param features the features to change visibility
     * @param visible the visibility value to assign to the features
     */
    public fun setFeaturesVisible(features: Iterable<Feature>, visible: Boolean) {
        coreFeatureLayer.setFeaturesVisible(
            features.createCoreVector(CoreElementType.FEATURE),
            visible
        )
    }

    /**
     * Unselects the specified feature.
     *
     * @param feature is the feature to unselect
     */
    public fun unselectFeature(feature: Feature) {
        coreFeatureLayer.unselectFeature(feature.coreFeature)
    }

    /**
     * Unselects multiple features.
     *
     * @param features to unselect
     */
    public fun unselectFeatures(features: Iterable<Feature>) {
        coreFeatureLayer.unselectFeatures(features.createCoreVector(CoreElementType.FEATURE))
    }

    /**
     * The factory object for the FeatureLayer class responsible for
     * initializing a FeatureLayer from internal layers.
     */
    public object Factory : FeatureLayerFactory()

    /**
     * Each creator builds a FeatureLayerImpl directly, so callers always receive that concrete
     * subclass.
     */
    public companion object {
        public fun createWithFeatureTable(featureTable: FeatureTable): FeatureLayer =
            FeatureLayerImpl(featureTable)

        public fun createWithItem(item: Item): FeatureLayer =
            FeatureLayerImpl(item)

        public fun createWithItemAndLayerId(item: Item, layerId: Long): FeatureLayer =
            FeatureLayerImpl(item, layerId)
    }
}
