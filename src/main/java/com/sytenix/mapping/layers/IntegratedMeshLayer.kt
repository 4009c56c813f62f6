package com.sytenix.mapping.layers

import com.sytenix.geometry.LinearUnit
import com.sytenix.internal.jni.CoreIntegratedMeshLayer
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.mapping.Item

/**
 * Consists of meshes that represent textured, 3D objects such as buildings, vegetation, and
 * terrain created from photogrammetric data.
 *
 * @property [uri] The rest endpoint to a service.
 */
public class IntegratedMeshLayer internal constructor(
    internal val coreIntegratedMeshLayer: CoreIntegratedMeshLayer,
    addToCache: Boolean
) : Layer(coreIntegratedMeshLayer) {

    /**
     * Creates a new instance from a url string of the rest service
     *
     * @param uri A URI that points to the service
     */
    public constructor(uri: String) : this(CoreIntegratedMeshLayer(uri), true)


    /**
     * Creates a new instance defined by a portal [item]
     */
    public constructor(item: Item) : this(CoreIntegratedMeshLayer(item.coreItem), true) {
        // Runs after the primary constructor, including the init that registers the cache, so
        // _item is set only once the instance is already cached.
        _item = item
    }

    /**
     * The offset in vertical units that is added to the 3D coordinate of integrated mesh geometries.
     */
    public var altitudeOffset: Double
        get() = coreIntegratedMeshLayer.altitudeOffset
        set(value) {
            coreIntegratedMeshLayer.altitudeOffset = value
        }

    /**
     * Holds the last unit converted or set, so repeated reads skip conversion.
     */
    private var _altitudeUnit: LinearUnit? = null

    /**
     * The linear unit of measurement used for the altitude values (such as offsets) of the integrated mesh content.
     */
    internal var altitudeUnit: LinearUnit
        get() = _altitudeUnit ?: LinearUnit.Factory.convertToPublic(coreIntegratedMeshLayer.altitudeUnit)!!.also {
            // Caches the converted unit. The !! throws if the core unit cannot be converted.
            _altitudeUnit = it
        }
        set(value) {
            // Cache and core are updated together, so a later read returns this same instance.
            _altitudeUnit = value
            coreIntegratedMeshLayer.altitudeUnit = value.coreLinearUnit
        }

    /**
     * Returns the rest endpoint to a service.
     */
    public val uri: String
        get() = coreIntegratedMeshLayer.uri

    /**
     * Builds wrappers through the primary constructor, which takes the core object and the
     * addToCache flag.
     */
    internal object Factory :
        WrapperCachingFactory<CoreIntegratedMeshLayer, IntegratedMeshLayer>(::IntegratedMeshLayer)

    /**
     * Creates a deep copy of this IntegratedMeshLayer.
     */
    public override fun clone(): IntegratedMeshLayer =
        Factory.convertToPublic(coreIntegratedMeshLayer.clone() as CoreIntegratedMeshLayer)!!

    /**
     * Kept last so every property above is initialized before this instance is registered. Both
     * public constructors pass true.
     */
    init {
        if (addToCache) {
            Factory.cache(coreIntegratedMeshLayer, this)
        }
    }
}
