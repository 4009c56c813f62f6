package com.sytenix.mapping.floor

import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreGeoModelFloorDefinition
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.io.JsonSerializable
import com.sytenix.io.JsonSerializableImpl

/**
 * Represents a full indoors model configuration in a [GeoModel].
 */
public class GeoModelFloorDefinition(
    internal val coreGeoModelFloorDefinition: CoreGeoModelFloorDefinition
) : JsonSerializable {
    /**
     * toJson is delegated to this helper over the same core object.
     */
    private val jsonSerializable = JsonSerializableImpl(coreGeoModelFloorDefinition)

    /**
     * Constructs a [GeoModelFloorDefinition].
     *
     * @param facilityLayerDefinition The definition of the floor model facility layer.
     * @param levelLayerDefinition The definition of the floor model level layer.
     * @param siteLayerDefinition The definition of the floor model site layer.
     */
    public constructor(
        facilityLayerDefinition: FacilityLayerDefinition,
        levelLayerDefinition: LevelLayerDefinition,
        siteLayerDefinition: SiteLayerDefinition?
    ) : this(
        CoreGeoModelFloorDefinition(
            facilityLayerDefinition.coreFacilityLayerDefinition,
            levelLayerDefinition.coreLevelLayerDefinition,
            siteLayerDefinition?.coreSiteLayerDefinition
        )
    ) {
        // Seeds the caches with the caller's wrappers, so the getters return these same instances
        // instead of building new wrappers from the core object.
        _facilityLayerDefinition = facilityLayerDefinition
        _levelLayerDefinition = levelLayerDefinition
        // A null siteLayerDefinition leaves the cache empty, so the getter falls back to the core
        // object on each read.
        _siteLayerDefinition = siteLayerDefinition
    }

    /**
     * Stores the [Factory] for [GeoModelFloorDefinition].
     */
    public object Factory :
        WrappingFactory<CoreGeoModelFloorDefinition, GeoModelFloorDefinition>(::GeoModelFloorDefinition)

    override fun toJson(): String = jsonSerializable.toJson()

    public companion object {
        /**
         * Creates a new [GeoModelFloorDefinition] from the given [json], or null if the content in [json]
         * is not valid.
         *
         * @return A new [GeoModelFloorDefinition] instance, or null if the [json] is invalid.
         */
        public fun fromJsonOrNull(json: String): GeoModelFloorDefinition? =
            runCatching {
                // Any exception thrown while parsing or wrapping is caught here and turned into a
                // null result.
                Factory.convertToPublic(CoreGeoModelFloorDefinition.fromJSON(json))
            }.getOrNull()
    }

    /**
     * Facility and level definitions are non-null. The !! throws NullPointerException if the core
     * object yields no wrapper, rather than returning null.
     */
    private var _facilityLayerDefinition: FacilityLayerDefinition? = null
    /**
     * The definition of the floor model facility layer.
     */
    public val facilityLayerDefinition: FacilityLayerDefinition
        get() = _facilityLayerDefinition
            ?: FacilityLayerDefinition.Factory.convertToPublic(coreGeoModelFloorDefinition.facilityLayerDefinition)!!.also {
                _facilityLayerDefinition = it
            }

    private var _levelLayerDefinition: LevelLayerDefinition? = null
    /**
     * The definition of the floor model level layer.
     */
    public val levelLayerDefinition: LevelLayerDefinition
        get() = _levelLayerDefinition
            ?: LevelLayerDefinition.Factory.convertToPublic(coreGeoModelFloorDefinition.levelLayerDefinition)!!.also {
                _levelLayerDefinition = it
            }

    /**
     * There is no !! here because the site definition is optional. A null result is returned as is
     * and requested again on the next read.
     */
    private var _siteLayerDefinition: SiteLayerDefinition? = null
    /**
     * The definition of the floor model site layer.
     */
    public val siteLayerDefinition: SiteLayerDefinition?
        get() = _siteLayerDefinition
            ?: SiteLayerDefinition.Factory.convertToPublic(coreGeoModelFloorDefinition.siteLayerDefinition).also {
                _siteLayerDefinition = it
            }

    /**
     * Converted once on first read and then reused, and exposed only as a read-only Map.
     */
    private var _unknownJson: MutableDictionaryImpl<String, Any>? = null

    /**
     * Keys/values in JSON objects which are not understood by the SDK.
     */
    internal val unknownJson: Map<String, Any>
        get() = _unknownJson ?: coreGeoModelFloorDefinition.unknownJSON.convertToPublic<String, Any>().also {
            _unknownJson = it
        }

    /**
     * Uses the same one-time conversion as _unknownJson.
     */
    private var _unsupportedJson: MutableDictionaryImpl<String, Any>? = null

    /**
     * Keys/values associated with keys supported by the JSON object but not supported by the SDK.
     */
    internal val unsupportedJson: Map<String, Any>
        get() = _unsupportedJson ?: coreGeoModelFloorDefinition.unsupportedJSON.convertToPublic<String, Any>().also {
            _unsupportedJson = it
        }
}
