package com.sytenix.mapping.layers

import com.sytenix.ApiKeyResource
import com.sytenix.ApiKeyResourceImpl
import com.sytenix.arcgisservices.ArcGISMapServiceInfo
import com.sytenix.internal.collections.ObservableListFlow
import com.sytenix.internal.jni.CoreArcGISTiledLayer
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.mapping.Item
import kotlinx.coroutines.flow.StateFlow

/**
 * A tiled layer that display tiled map services hosted on ArcGIS Map Server.
 *
 * @param coreArcGISTiledLayer internal instance of [CoreArcGISTiledLayer] held by this object
 * @param addToCache whether the generated ArcGISTiledLayer should be added to the wrapper cache
 */
public class ArcGISTiledLayer internal constructor(
    internal val coreArcGISTiledLayer: CoreArcGISTiledLayer,
    addToCache: Boolean,
) : ImageTiledLayer(coreArcGISTiledLayer),
    ApiKeyResource by ApiKeyResourceImpl(coreArcGISTiledLayer),
    Refreshable by RefreshableImpl(coreArcGISTiledLayer) {

    /**
     * Init blocks run before any secondary constructor body, so the wrapper is cached before
     * fields such as `_item` or `_tileCache` are seeded.
     */
    init {
        if (addToCache) Factory.cache(coreArcGISTiledLayer, this)
    }

    private var _mapServiceInfo: ArcGISMapServiceInfo? = null
    /**
     * The ArcGISMapServiceInfo that provides information about a map service.
     */
    public val mapServiceInfo: ArcGISMapServiceInfo?
        get() {
            // The first non-null result is kept and reused. A null result is not remembered, so
            // the core is asked again on every read until it returns a value.
            if (_mapServiceInfo == null) {
                _mapServiceInfo = ArcGISMapServiceInfo.Factory.convertToPublic(coreArcGISTiledLayer.mapServiceInfo)
            }
            return _mapServiceInfo
        }

    private var _tileCache: TileCache? = null

    /**
     * The tile cache for this tiled layer.
     */
    public val tileCache: TileCache?
        get() {
            // If the tileCache constructor seeded this field, the caller's own instance is
            // returned and the core value is never wrapped.
            if (_tileCache == null) {
                _tileCache =
                    TileCache.Factory.convertToPublic(coreArcGISTiledLayer.tileCache)
            }
            return _tileCache
        }

    private var _tiledSublayers: StateFlow<List<LayerContent>>? = null

    /**
     * The sub-layers that make up `this` layer.
     */
    public val tiledSublayers: StateFlow<List<LayerContent>>
        get() {
            // Built once and then reused, so every caller collects the same flow over the core
            // sublayer list.
            if (_tiledSublayers == null) {
                val tiledSublayers = coreArcGISTiledLayer.tiledSublayers
                _tiledSublayers = ObservableListFlow(tiledSublayers)
            }
            // Assigned by the branch above whenever it was null, so `!!` holds here.
            return _tiledSublayers!!
        }

    /**
     * The URI for the tiled map service that this tiled layer references.
     */
    public val uri: String?
        get() = coreArcGISTiledLayer.uri

    /**
     * Creates an ArcGISTiledLayer object for the given [item].
     */
    public constructor(item: Item) : this(CoreArcGISTiledLayer(item.coreItem), addToCache = true) {
        // Seeds the inherited item field with the caller's instance, so reads return it instead of
        // a rewrapped core item.
        _item = item
    }

    /**
     * Creates a tiled layer with the provided [tileCache].
     */
    public constructor(tileCache: TileCache) : this(CoreArcGISTiledLayer(tileCache.coreTileCache), addToCache = true) {
        _tileCache = tileCache
    }

    /**
     * Creates a tiled layer from a [uri] for the tiled map service that this layer references.
     */
    public constructor(uri: String) : this(CoreArcGISTiledLayer(uri), addToCache = true)

    /**
     * Creates a clone of `this` ArcGISTiledLayer.
     */
    override fun clone(): ArcGISTiledLayer {
        // The cast narrows the core clone's declared type. `!!` turns a null from the factory into
        // an exception.
        return Factory.convertToPublic(coreArcGISTiledLayer.clone() as CoreArcGISTiledLayer)!!
    }

    internal companion object {
        /**
         * Creates an ArcGISTiledLayer from a JSON String, or returns null if deserialization fails.
         */
        @Suppress("TooGenericExceptionCaught")
        internal fun fromJsonOrNull(json: String): ArcGISTiledLayer? = try {
            // Any Throwable from parsing or wrapping is caught, errors included, and becomes null.
            val coreArcGISTiledLayer = CoreArcGISTiledLayer.fromJSON(json)
            Factory.convertToPublic(coreArcGISTiledLayer)
        } catch (e: Throwable) {
            null
        }
    }

    internal object Factory :
        WrapperCachingFactory<CoreArcGISTiledLayer, ArcGISTiledLayer>(::ArcGISTiledLayer)
}
