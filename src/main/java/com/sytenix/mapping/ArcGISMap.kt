package com.sytenix.mapping

import com.sytenix.Color
import com.sytenix.geometry.Envelope
import com.sytenix.geometry.SpatialReference
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreMap
import com.sytenix.internal.kotlinextensions.lte
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.io.JsonSerializable
import com.sytenix.io.JsonSerializableImpl
import com.sytenix.utilitynetworks.UtilityNamedTraceConfiguration
import com.sytenix.utilitynetworks.UtilityNetwork

import java.util.concurrent.CancellationException

/**
 * A map is the main container in which authoritative data is assembled from various sources.
 *
 * A map can be created from a basemap, a basemap style, a portal item, a spatial reference or a URI,
 * and can be serialized to JSON.
 */
public class ArcGISMap internal constructor(
    internal val coreMap: CoreMap,
    addToCache: Boolean
) : GeoModel(coreMap), JsonSerializable by JsonSerializableImpl(coreMap) {

    public constructor(basemap: Basemap) : this(CoreMap(basemap.coreBasemap), true)
    public constructor(basemapStyle: BasemapStyle) : this(CoreMap(basemapStyle.coreBasemapStyle), true)
    public constructor(item: Item) : this(CoreMap(item.coreItem), true) { _item = item }
    public constructor(spatialReference: SpatialReference? = null) : this(CoreMap(spatialReference?.coreSpatialReference), true) { _spatialReference = spatialReference }
    public constructor(uri: String) : this(CoreMap(uri), true)

    init {
        // Public constructors pass true so a later conversion of this core map finds this
        // instance; the caching factory chooses the flag when it creates the wrapper itself.
        if (addToCache) {
            Factory.cache(coreMap, this)
        }
    }

    /**
     * The background color of the map.
     */
    public var backgroundColor: Color?
        get() = Color.Factory.convertToPublic(coreMap.backgroundColor)
        set(value) { coreMap.backgroundColor = value?.coreColor }

    private var _maxExtent: Envelope? = null
    /**
     * Specifies the map's geographic bounds. If null, no bounds are set.
     */
    public var maxExtent: Envelope?
        get() = _maxExtent ?: Envelope.Factory.convertToPublic(coreMap.maxExtent).also {
            // The wrapper is cached on first read, so later reads return the same Envelope
            // instance.
            _maxExtent = it
        }
        set(value) {
            // The cache and the core value are updated together so the getter keeps returning the
            // value just set.
            _maxExtent = value
            coreMap.maxExtent = value?.coreEnvelope
        }

    /**
     * Specifies the smallest (most zoomed-in) scale at which the map can be viewed. If null, there is no constraint.
     *
     * A stored value of zero, a negative value or NaN reads as null; setting null, NaN or a negative
     * value stores zero.
     */
    public var maxScale: Double?
        get() = if (coreMap.maxScale.lte(0.0) || coreMap.maxScale.isNaN()) null else coreMap.maxScale
        set(value) {
            // Zero means no constraint. For example, setting -5.0, NaN or null stores 0.0, and the
            // getter then reads it back as null.
            coreMap.maxScale = if (value == null || value.isNaN() || value < 0.0) 0.0 else value
        }

    /**
     * Specifies the largest (most zoomed out) scale at which the map can be viewed. If null,
     * there is no constraint.
     *
     * A stored value of zero, a negative value or NaN reads as null; setting null, NaN or a negative
     * value stores zero.
     */
    public var minScale: Double?
        get() = if (coreMap.minScale.lte(0.0) || coreMap.minScale.isNaN()) null else coreMap.minScale
        set(value) {
            // Same rule as maxScale: null, NaN or a negative value stores 0.0, which reads back as
            // null.
            coreMap.minScale = if (value == null || value.isNaN() || value < 0.0) 0.0 else value
        }

    private var _offlineSettings: OfflineSettings? = null
    /**
     * Gets the offline settings of the map.
     */
    public val offlineSettings: OfflineSettings
        get() = _offlineSettings
            ?: OfflineSettings.Factory.convertToPublic(coreMap.offlineSettings).also {
                // The settings are wrapped once and that instance is reused on every later read.
                _offlineSettings = it
            }

    /**
     * The map's reference scale, used when displaying scale symbols and visualizing unscaled symbols.
     */
    public var referenceScale: Double
        get() = coreMap.referenceScale
        set(value) {
            coreMap.referenceScale = value
        }

    /**
     * Indicates the most recently used way in which the ArcGISMap was loaded.
     */
    internal val sourceType: MapSourceType
        get() = MapSourceType.Factory.convertToPublic(coreMap.sourceType)

    /**
     * The map's uniform resource identifier (URI).
     */
    public val uri: String?
        get() = coreMap.getURI()

    private lateinit var _utilityNetworks: MutableListImpl<UtilityNetwork>
    public val utilityNetworks: List<UtilityNetwork>
        get() = if (::_utilityNetworks.isInitialized) _utilityNetworks else {
            _utilityNetworks = coreMap.utilityNetworks.convertToPublic()
            _utilityNetworks
        }

    private lateinit var _unknownJson: MutableDictionaryImpl<String, Any?>
    public val unknownJson: Map<String, Any?>
        get() = if (::_unknownJson.isInitialized) _unknownJson else {
            _unknownJson = coreMap.unknownJSON.convertToPublic()
            _unknownJson
        }

    private lateinit var _unsupportedJson: MutableDictionaryImpl<String, Any?>
    public val unsupportedJson: Map<String, Any?>
        get() = if (::_unsupportedJson.isInitialized) _unsupportedJson else {
            _unsupportedJson = coreMap.unsupportedJSON.convertToPublic()
            _unsupportedJson
        }

    /**
     * Returns true if the ArcGISMap can be saved without a force flag.
     */
    internal fun canSaveWithoutForce(): Boolean {
        return coreMap.canSaveWithoutForce()
    }

    /**
     * Fetches the named trace configurations defined in the given utility network.
     * A cancellation is rethrown instead of being returned as a failure.
     */
    public suspend fun getNamedTraceConfigurationsFromUtilityNetwork(utilityNetwork: UtilityNetwork): Result<List<UtilityNamedTraceConfiguration>> {
        val result: Result<List<UtilityNamedTraceConfiguration>> = runCatching {
            CoreTaskWrapper.Factory.convertToPublic(
                coreMap.getNamedTraceConfigurationsFromUtilityNetworkAsync(utilityNetwork.coreUtilityNetwork)
            )!!.await { coreElement ->
                coreElement.valueAsArray.convertToPublic()
            }
        }
        val exception = result.exceptionOrNull()
        // runCatching also catches CancellationException, so rethrowing it lets coroutine
        // cancellation propagate instead of coming back as a failed Result.
        if (exception is CancellationException) {
            throw exception
        }
        return result
    }

    public override fun clone(): ArcGISMap {
        // The core map is cloned first, then wrapped through the factory; the !! asserts that a
        // wrapper is produced.
        return Factory.convertToPublic(coreMap.clone() as CoreMap)!!
    }

    internal object Factory: WrapperCachingFactory<CoreMap, ArcGISMap>({ coreMap, addToCache -> ArcGISMap(coreMap, addToCache) })

    public companion object {

        public fun fromJsonOrNull(json: String): ArcGISMap? {
            return try {
                // Any Throwable from parsing or wrapping becomes null, so malformed JSON never
                // throws from here.
                Factory.convertToPublic(CoreMap.fromJSON(json))
            } catch (e: Throwable) {
                null
            }
        }
    }
}
