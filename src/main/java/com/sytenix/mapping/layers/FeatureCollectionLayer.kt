package com.sytenix.mapping.layers

import com.sytenix.data.FeatureCollection
import com.sytenix.internal.collections.ObservableListFlow
import com.sytenix.internal.jni.CoreFeatureCollectionLayer
import com.sytenix.internal.wrapping.WrapperCachingFactory
import kotlinx.coroutines.flow.StateFlow

/**
 * This is a special class with functionality to support the creation of a FeatureLayer collection
 * from a FeatureCollection.
 * To construct a FeatureCollectionLayer, you will need to specify a FeatureCollection,
 * which is itself a collection of FeatureLayers.
 * You can add this layer to {@link ArcGISMap.operationalLayers} and
 * {@link Scene.operationalLayers} to display the sub-layers on the {@link GeoView}.
 *
 * @see [FeatureCollection]
 */
public class FeatureCollectionLayer internal constructor(
    internal val coreFeatureCollectionLayer: CoreFeatureCollectionLayer,
    addToCache: Boolean
) : Layer(coreFeatureCollectionLayer) {

    /**
     * Constructs a FeatureCollectionLayer from a [FeatureCollection].
     *
     * @param featureCollection a featureCollection to use for this layer
     */
    public constructor(featureCollection: FeatureCollection) : this(
        CoreFeatureCollectionLayer(featureCollection.coreFeatureCollection),
        true
    ) {
        // Set after init, so the getter returns the caller's collection instead of converting the
        // core one.
        _featureCollection = featureCollection
    }

    /**
     * Caches this wrapper against its core layer so converting that core object again yields this
     * instance.
     */
    init {
        if (addToCache) {
            Factory.cache(coreFeatureCollectionLayer, this)
        }
    }

    /**
     * Initialized before the secondary constructor body runs, so the assignment there is not
     * overwritten.
     */
    private var _featureCollection: FeatureCollection? = null

    /**
     * The FeatureCollection used to create this layer.
     * Once created, modifying FeatureCollection will not change the contents
     * of the FeatureCollectionLayer.
     */
    public val featureCollection: FeatureCollection
        get() = _featureCollection
            ?: FeatureCollection.Factory.convertToPublic(coreFeatureCollectionLayer.featureCollection)!!
                .also { _featureCollection = it }

    /**
     * Created on first read of layers and reused afterwards, so every collector shares one flow
     * over the core list.
     */
    private var _layers: StateFlow<List<FeatureLayer>>? = null

    /**
     * The read-only list of Layers contained in the FeatureCollectionLayer.
     * These are the actual contents of the FeatureCollectionLayer.
     */
    public val layers: StateFlow<List<FeatureLayer>>
        get() = _layers ?: ObservableListFlow<FeatureLayer>(coreFeatureCollectionLayer.layers)
            .also { _layers = it }

    override fun clone(): FeatureCollectionLayer {
        // The clone is a different core layer, so the factory wraps it in a new
        // FeatureCollectionLayer.
        val coreClone = coreFeatureCollectionLayer.clone() as CoreFeatureCollectionLayer
        return Factory.convertToPublic(coreClone)!!
    }

    internal object Factory :
        WrapperCachingFactory<CoreFeatureCollectionLayer, FeatureCollectionLayer>(
            ::FeatureCollectionLayer
        )
}
