package com.sytenix.mapping.layers

import com.sytenix.arcgisservices.ArcGISMapServiceInfo
import com.sytenix.arcgisservices.TimeAware
import com.sytenix.arcgisservices.TimeAwareImpl
import com.sytenix.data.ServiceFeatureTable
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreArcGISMapImageLayer
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.mapping.Item
import java.util.concurrent.CancellationException

/**
 * A layer that displays ArcGIS map images from a map service.
 *
 * @property url The URL of the REST service backing this layer.
 * @property imageFormat The format used for requests to the ArcGIS Server REST API when requesting the layer images.
 * @property geodatabaseVersion The geodatabase version that this layer's image will reflect.
 * @property mapImageSublayers The map image sublayers of the ArcGIS map image layer.
 */
public class ArcGISMapImageLayer(
    private val coreArcGISMapImageLayer: CoreArcGISMapImageLayer,
    addToCache: Boolean
) : ImageAdjustmentLayer(coreArcGISMapImageLayer), Refreshable by RefreshableImpl(coreArcGISMapImageLayer),
    TimeAware by TimeAwareImpl(coreArcGISMapImageLayer) {

    /**
     * Registering this wrapper under its core object lets Factory.convertToPublic hand back this
     * same instance for that core object instead of building a second wrapper.
     */
    init {
        if (addToCache) {
            Factory.cache(coreArcGISMapImageLayer, this)
        }
    }

    /**
     *  Creates an ArcGISMapImageLayer with the specified portal item.
     */
    public constructor(item: Item) : this(CoreArcGISMapImageLayer(item.coreItem), true) {
        // This runs after the primary constructor, so the core layer is already created from
        // item.coreItem and registered in the cache.
        _item = item
    }

    /**
     * Creates a new ArcGISMapImageLayer object for the specified URL.
     */
    public constructor(url: String) : this(
        coreArcGISMapImageLayer = CoreArcGISMapImageLayer(url),
        addToCache = true
    )

    /**
     * The URL of the REST service backing this layer.
     */
    public val url: String?
        get() = coreArcGISMapImageLayer.getURI()

    /**
     * The format used for requests to the ArcGIS Server REST API when requesting the layer images.
     */
    public var imageFormat: MapServiceImageFormat
        get() = MapServiceImageFormat.Factory.convertToPublic(coreArcGISMapImageLayer.imageFormat)
        set(value) {
            coreArcGISMapImageLayer.imageFormat = value.coreMapServiceImageFormat
        }

    /**
     * The geodatabase version that this layer's image will reflect.
     * The value is only valid if the layer is loaded, and the service supports branch versioning.
     * If this property is not set, then the service default version will be used.
     */
    public var geodatabaseVersion: String
        get() = coreArcGISMapImageLayer.geodatabaseVersion
        set(value) {
            coreArcGISMapImageLayer.geodatabaseVersion = value
        }

    /**
     * The map image sublayers of the ArcGIS map image layer.
     */
    public val mapImageSublayers: List<ArcGISMapImageSublayer>
        get() = _mapImageSublayers ?: coreArcGISMapImageLayer.mapImageSublayers.convertToPublic<ArcGISMapImageSublayer>().also { _mapImageSublayers = it }
    /**
     * Null means the list has not been fetched yet. After the first read, every later read returns
     * this same wrapper list.
     */
    private var _mapImageSublayers: MutableListImpl<ArcGISMapImageSublayer>? = null

    /**
     * A read-only collection of map service info parsed by the [loadTablesAndLayers] method.
     */
    public val mapServiceInfo: ArcGISMapServiceInfo?
        get() = _mapServiceInfo ?: ArcGISMapServiceInfo.Factory.convertToPublic(coreArcGISMapImageLayer.mapServiceInfo).also { _mapServiceInfo = it }
    /**
     * A null conversion result is not stored, so each read queries the core again until the
     * service info exists, for example after loadTablesAndLayers completes.
     */
    private var _mapServiceInfo: ArcGISMapServiceInfo? = null

    /**
     * Returns a read-only collection of service feature tables constructed from sublayer information.
     * This property is populated by [loadTablesAndLayers].
     */
    public val tables: List<ServiceFeatureTable>
        get() = coreArcGISMapImageLayer.tables.convertToPublic()

    /**
     * The core clone is a separate core object, so the factory gives it its own wrapper. The cast
     * narrows the core clone's return type, and !! asserts the factory returned a wrapper.
     */
    override fun clone(): ArcGISMapImageLayer = Factory.convertToPublic(coreArcGISMapImageLayer.clone() as CoreArcGISMapImageLayer)!!

    /**
     * Loads the layer's service feature tables off its sublayers and also generates other sublayer info.
     * The sublayers must be named, and the [Layer.name] property must already be populated.
     * For this reason, this method can only work after the map image layer has been loaded.
     */
    public suspend fun loadTablesAndLayers(): Result<Unit> {
        // runCatching also catches CancellationException. onFailure rethrows it so coroutine
        // cancellation still propagates, while every other error becomes a failed Result.
        return runCatching {
            // If the factory returns no task wrapper, !! throws NullPointerException, which
            // runCatching turns into a failed Result.
            CoreTaskWrapper.Factory.convertToPublic(coreArcGISMapImageLayer.loadTablesAndLayers())!!
                .await()
        }.onFailure {
            // cancellation is propagated instead of being wrapped in the result
            if (it is CancellationException) throw it
        }
    }

    /**
     * Resets the sublayer [Renderer], display name, definition [ArcGISSublayer.scaleSymbols],
     * definition [ArcGISSublayer.definitionExpression], map image [Sublayer.opacity],
     * [Sublayer.minScale], [Sublayer.maxScale], and [ArcGISSublayer.labelsEnabled] to their default values.
     */
    public fun resetSublayers() {
        coreArcGISMapImageLayer.resetSublayers()
    }

    internal companion object {
        /**
         * Any Throwable from parsing or wrapping yields null, so callers get null rather than an
         * exception for invalid JSON.
         */
        internal fun fromJsonOrNull(json: String): ArcGISMapImageLayer? =
            try {
                Factory.convertToPublic(
                    CoreArcGISMapImageLayer.fromJSON(json)
                )
            } catch (e: Throwable) {
                null
            }
    }

    /**
     * A factory for creating [ArcGISMapImageLayer] objects
     */
    internal object Factory : WrapperCachingFactory <CoreArcGISMapImageLayer, ArcGISMapImageLayer> (
            ::ArcGISMapImageLayer
    )

}
