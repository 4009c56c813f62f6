package com.sytenix.mapping

import com.sytenix.ApiKeyResource
import com.sytenix.ApiKeyResourceImpl
import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreBasemap
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.io.JsonSerializable
import com.sytenix.io.JsonSerializableImpl
import com.sytenix.mapping.layers.Layer

/**
 * A basemap to be used in a map or scene. Once loaded, [baseLayers] will contain
 * any basemap layers contained in the item or service.
 *
 * ```
 * // Create a basemap with a local tile package data source
 * val basemap: Basemap = Basemap(ArcGISTiledLayer("path/to/tile_cache.tpkx"))
 *
 * // Create a map using the local basemap
 * val map = ArcGISMap(basemap)
 *
 * // Render the map in a MapView
 * mapView.map = map
 * ```
 */
public class Basemap internal constructor(
    internal val coreBasemap: CoreBasemap,
    addToCache: Boolean
) : ApiKeyResource by ApiKeyResourceImpl(coreBasemap), JsonSerializable by JsonSerializableImpl(coreBasemap),
    Loadable by LoadableImplWithCore(coreBasemap) {

    /**
     * Only when addToCache is set is this wrapper registered with Factory under coreBasemap, so
     * later conversions of that core can return this instance.
     */
    init {
        if (addToCache) {
            Factory.cache(coreBasemap, this)
        }
    }

    /**
     * Constructs a basemap with [baseLayers] and [referenceLayers].
     *
     * @param baseLayers a layer or layers that make up this basemap.
     * @param referenceLayers layer or layers that define the boundaries and labels that drape on top of the imagery.
     * */
    public constructor(
        baseLayers: Iterable<Layer> = emptyList(),
        referenceLayers: Iterable<Layer> = emptyList()
    ) : this(
        CoreBasemap(
            baseLayers.createCoreVector(CoreElementType.LAYER),
            referenceLayers.createCoreVector(CoreElementType.LAYER)
        ),
        true
    )

    /**
     * Constructs a basemap with a [baseLayer].
     */
    public constructor(baseLayer: Layer) : this(CoreBasemap(baseLayer.coreLayer), true)

    /**
     * Constructs a basemap with an [item].
     */
    public constructor(item: Item) : this(CoreBasemap(item.coreItem), true) {
        // Keeps the caller's Item so the item property returns that same object.
        _item = item
    }

    /**
     * Constructs a basemap with a [basemapStyle].
     */
    public constructor(basemapStyle: BasemapStyle) :
            this(CoreBasemap(basemapStyle.coreBasemapStyle), true)

    /**
     * Constructs a basemap from a [uri] to a web map portal item or web map JSON.
     *
     * @param uri the uri to the web map portal item or web map json.
     */
    public constructor(uri: String) : this(CoreBasemap(uri), true)

    /**
     * Backing property of [baseLayers].
     */
    private lateinit var _baseLayers: MutableListImpl<Layer>

    /**
     * The basemap layers included in the item or service.
     */
    public val baseLayers: List<Layer>
        get() {
            // The core list is converted once, on first read, and the same MutableListImpl is
            // returned afterwards. It is exposed as a read-only List.
            if (!::_baseLayers.isInitialized) {
                _baseLayers = coreBasemap.baseLayers.convertToPublic()
            }
            return _baseLayers
        }

    /**
     * Backing property of [item].
     */
    private var _item: Item? = null

    /**
     * The item referencing the basemap, if any.
     */
    public val item: Item?
        get() = _item ?: run {
            // Only a non-null result is stored. While the core basemap has no item, each read
            // converts again.
            Item.Factory.convertToPublic(coreBasemap.item).also { _item = it }
        }

    /**
     * The name of the basemap.
     */
    public var name: String
        get() = coreBasemap.name
        set(value) {
            // The name is not held locally; reads and writes go straight to the core basemap.
            coreBasemap.name = value
        }

    /**
     * Backing property of [referenceLayers].
     */
    private lateinit var _referenceLayers: MutableListImpl<Layer>

    /**
     * The reference layers included in the item or service.
     */
    public val referenceLayers: List<Layer>
        get() {
            // Converted once, on first read, and the same list instance is returned afterwards, as
            // with baseLayers.
            if (!::_referenceLayers.isInitialized) {
                _referenceLayers = coreBasemap.referenceLayers.convertToPublic()
            }
            return _referenceLayers
        }

    /**
     * The URI of the basemap, if any.
     */
    public val uri: String?
        get() = coreBasemap.uri

    /**
     * Backing property of [unknownJson].
     */
    private lateinit var _unknownJson: MutableDictionaryImpl<String, Any>

    /**
     * The custom metadata not known to the SDK, where the key is the metadata name, and the
     * value is the metadata as a JSON object.
     */
    internal val unknownJson: Map<String, Any>
        get() {
            // Converted from the core basemap once, on first read; later reads return the same
            // dictionary.
            if (!::_unknownJson.isInitialized) {
                _unknownJson = coreBasemap.unknownJSON.convertToPublic()
            }
            return _unknownJson
        }

    /**
     * Backing property of [unsupportedJson].
     */
    private lateinit var _unsupportedJson: MutableDictionaryImpl<String, Any>

    /**
     * The custom metadata not supported by the SDK, where the key is the metadata name, and the
     * value is the metadata as a JSON object.
     */
    internal val unsupportedJson: Map<String, Any>
        get() {
            // Converted once, on first read, like unknownJson.
            if (!::_unsupportedJson.isInitialized) {
                _unsupportedJson = coreBasemap.unsupportedJSON.convertToPublic()
            }
            return _unsupportedJson
        }

    /**
     * Returns a copy of this instance.
     */
    public fun clone(): Basemap = Factory.convertToPublic(coreBasemap.clone())!!

    /**
     * Creates and caches [Basemap] wrappers for core basemaps.
     */
    public object Factory : WrapperCachingFactory<CoreBasemap, Basemap>({ core, addToCache ->
        Basemap(core, addToCache)
    })

    /**
     * Companion object to create a Basemap from json.
     */
    public companion object {
        /**
         * Creates a [Basemap] from [json], or returns `null` if it can't be created.
         */
        public fun fromJsonOrNull(json: String): Basemap? =
            try {
                // Any Throwable from parsing or wrapping becomes null, so callers get no detail on
                // the failure.
                Factory.convertToPublic(CoreBasemap.fromJSON(json))
            } catch (e: Throwable) {
                null
            }
    }
}
