package com.sytenix.mapping.layers

import com.sytenix.ApiKeyResource
import com.sytenix.ApiKeyResourceImpl
import com.sytenix.data.Feature
import com.sytenix.data.FeatureQueryResult
import com.sytenix.data.FeatureTable
import com.sytenix.geometry.LinearUnit
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.jni.CoreArcGISSceneLayer
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.mapping.Item
import com.sytenix.mapping.floor.FloorAware
import com.sytenix.mapping.floor.FloorAwareImpl
import com.sytenix.mapping.view.SceneLayerDataType
import com.sytenix.mapping.view.SurfacePlacement

import java.util.concurrent.CancellationException

/**
 * An ArcGIS scene layer shows data from ArcGIS scene layer services.
 *
 * @param coreArcGISSceneLayer the core ArcGISSceneLayer object. if this is constructed by Kotlin then the wrapper
 * is put in the cache.
 * @param addToCache whether to add the constructed layer to the cache
 */
public class ArcGISSceneLayer internal constructor(
    internal val coreArcGISSceneLayer: CoreArcGISSceneLayer,
    addToCache: Boolean
) : Layer(coreArcGISSceneLayer), ApiKeyResource by ApiKeyResourceImpl(coreArcGISSceneLayer), FloorAware by FloorAwareImpl(coreArcGISSceneLayer) {

    init {
        // Registers this wrapper against its core object in Factory's cache; both public
        // constructors pass true, while Factory passes its own flag.
        if (addToCache) Factory.cache(coreArcGISSceneLayer, this)
    }

    /**
     * Constructor for an [ArcGISSceneLayer] from an [Item]
     */
    public constructor(item: Item) : this(
        CoreArcGISSceneLayer(item.coreItem),
        true
    ) {
        // Runs after the primary constructor, so the layer is already cached by the time the item
        // is stored.
        _item = item
    }

    /**
     * Constructor for an [ArcGISSceneLayer] from a [uri]
     * URI of the arcgis scene layer service.
     * The URI may contain query parameters for access to feature services secured by token or API key authentication.
     */
    public constructor(uri: String) : this(CoreArcGISSceneLayer(uri), true)

    /**
     * The offset of the scene layer from the ground, in map units.
     */
    public var altitudeOffset: Double
        get() = coreArcGISSceneLayer.altitudeOffset
        set(value) {
            coreArcGISSceneLayer.altitudeOffset = value
        }

    // Cached wrapper of the core altitude unit, created on first access.
    private lateinit var _altitudeUnit: LinearUnit

    /**
     * The unit of the altitude offset.
     * This property is only applicable for Integrated Mesh scene layers that have a spatial
     * reference with a geographic coordinate system.
     */
    internal var altitudeUnit: LinearUnit
        get() {
            if (!::_altitudeUnit.isInitialized) {
                // Converted once and then kept; a null conversion throws NullPointerException on
                // this first read.
                _altitudeUnit = LinearUnit.Factory.convertToPublic(coreArcGISSceneLayer.altitudeUnit)!!
            }
            return _altitudeUnit
        }
        set(value) {
            // Cache and core are set together, so the getter returns this value without converting
            // the core unit again.
            _altitudeUnit = value
            coreArcGISSceneLayer.altitudeUnit = value.coreLinearUnit
        }

    /**
     * Returns the data type of the scene layer.
     */
    public val dataType: SceneLayerDataType
        get() = SceneLayerDataType.Factory.convertToPublic(coreArcGISSceneLayer.dataType)

    // Cached wrapper of the core feature table; looked up again while it is null.
    private var _featureTable: FeatureTable? = null

    /**
     * Gets the feature table for this scene layer.
     * This can be used to access details about the feature table or browse records.
     */
    public val featureTable: FeatureTable?
        get() = _featureTable ?: run {
            // A null table is not stored, so every read queries the core again until a table is
            // available.
            FeatureTable.Factory.convertToPublic(coreArcGISSceneLayer.featureTable).also { _featureTable = it }
        }

    /**
     * When true, the scene layer displays its labels.
     */
    public var labelsEnabled: Boolean
        get() = coreArcGISSceneLayer.labelsEnabled
        set(value) {
            coreArcGISSceneLayer.labelsEnabled = value
        }

    /**
     *  Specifies how scene layer's geometry is placed on terrain.
     */
    public var surfacePlacement: SurfacePlacement
        get() = SurfacePlacement.Factory.convertToPublic(coreArcGISSceneLayer.surfacePlacement)
        set(value) {
            coreArcGISSceneLayer.surfacePlacement = value.coreSurfacePlacement
        }

    /**
     * Gets the URI used to create the scene layer. This is the value that was passed to [ArcGISSceneLayer(uri)], or if constructed
     *  using an [Item], it is the URI of the item.
     */
    public val uri: String?
        get() = coreArcGISSceneLayer.uri

    /**
     * Clears the current selection of features if any.
     */
    public fun clearSelection() {
        coreArcGISSceneLayer.clearSelection()
    }

    /**
     * Gets currently selected features for the layer.
     *
     * Returns a [FeatureQueryResult] object, which you can iterate through
     * to access the features.
     */
    public suspend fun getSelectedFeatures(): Result<FeatureQueryResult> {
        return runCatching {
            // The null assertions here and in the await block throw inside runCatching, so a null
            // task or null result becomes a failed Result instead of escaping.
            val task = CoreTaskWrapper.Factory.convertToPublic(coreArcGISSceneLayer.selectedFeatures)!!
            task.await {
                FeatureQueryResult.Factory.convertToPublic(it.valueAsFeatureQueryResult)!!
            }
        }.also { result ->
            // Cancellation is propagated instead of being returned as a failure.
            val exception = result.exceptionOrNull()
            // runCatching also catches CancellationException, so it is rethrown here; otherwise a
            // cancelled coroutine would get a failed Result and keep running.
            if (exception is CancellationException) throw exception
        }
    }

    /**
     * Selects a feature within the layer if not already selected.
     *
     * The selected feature will be highlighted using the selection color.
     */
    public fun selectFeature(feature: Feature) {
        coreArcGISSceneLayer.selectFeature(feature.coreFeature)
    }

    /**
     * Selects one or more features within the layer if not already selected.
     *
     * The selected features will be highlighted using the selection color.
     */
    public fun selectFeatures(features: Iterable<Feature>) {
        // The features are passed to the core as one vector of FEATURE elements.
        coreArcGISSceneLayer.selectFeatures(features.createCoreVector(CoreElementType.FEATURE))
    }

    /**
     * Unselects a feature within the layer.
     *
     * The selected feature color will be reset to its normal color.
     */
    public fun unselectFeature(feature: Feature) {
        coreArcGISSceneLayer.unselectFeature(feature.coreFeature)
    }

    /**
     * Unselects one or more features within the layer.
     *
     * The selected features color will be reset to their normal color.
     */
    public fun unselectFeatures(features: Iterable<Feature>) {
        coreArcGISSceneLayer.unselectFeatures(features.createCoreVector(CoreElementType.FEATURE))
    }

    /**
     * Creates a new copy of the scene layer.
     */
    public override fun clone(): ArcGISSceneLayer {
        // The copied core object gets its wrapper through Factory. The cast throws
        // ClassCastException if the core clone is of another type, and a null conversion throws
        // NullPointerException.
        return Factory.convertToPublic(coreArcGISSceneLayer.clone() as CoreArcGISSceneLayer)!!
    }

    /** Factories that create [ArcGISSceneLayer] objects. */
    public object Factory : WrapperCachingFactory<CoreArcGISSceneLayer, ArcGISSceneLayer>(
        { core, addToCache -> ArcGISSceneLayer(core, addToCache) }
    )
}
