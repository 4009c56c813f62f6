package com.sytenix.arcgisservices

import com.sytenix.geometry.Envelope
import com.sytenix.geometry.MeasurementUnit
import com.sytenix.geometry.SpatialReference
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreArcGISMapServiceInfo
import com.sytenix.internal.kotlinextensions.lte
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.io.JsonSerializable
import com.sytenix.io.JsonSerializableImpl
import com.sytenix.mapping.layers.TileInfo

/**
 * Provides information for the specified ArcGIS REST map service.
 */
public class ArcGISMapServiceInfo internal constructor(internal val coreArcGISMapServiceInfo: CoreArcGISMapServiceInfo) :
    JsonSerializable {

    /**
     * The delegate is built over the same core object this class reads from, so toJson serializes
     * that core state rather than a separate copy held here.
     */
    private val delegate = JsonSerializableImpl(coreArcGISMapServiceInfo)

    /**
     * An attribution string that, typically, would
     * contain an acknowledgment of the author of the data, copyright information, or other
     * credit.
     */
    public val attribution: String
        get() = coreArcGISMapServiceInfo.attribution

    /**
     * The capabilities of the map service.
     */
    public val capabilities: MapServiceCapabilities by lazy { MapServiceCapabilities.Factory.convertToPublic(coreArcGISMapServiceInfo.capabilities)!! }

    /** The ArcGIS REST server version of the map service. */
    public val currentVersion: String
        get() = coreArcGISMapServiceInfo.currentVersion

    /** A text description of the map service. */
    public val description: String
        get() = coreArcGISMapServiceInfo.description

    /**
     * Document information for the map service.
     */
    public val documentInfo: ServiceDocumentInfo? by lazy { ServiceDocumentInfo.Factory.convertToPublic(coreArcGISMapServiceInfo.documentInfo) }

    /**
     * True if the tile cache was constructed with a compact cache version 2 structure.
     */
    public val exportTileCacheCompactV2Allowed: Boolean
        get() = coreArcGISMapServiceInfo.exportTileCacheCompactV2Allowed

    /**
     * True if the ExportTiles operation is allowed.
     */
    public val exportTilesAllowed: Boolean
        get() = coreArcGISMapServiceInfo.exportTilesAllowed

    /**
     * The full extent of the map service. (Defines the Extent of the whole service).
     */
    public val fullExtent: Envelope? by lazy { Envelope.Factory.convertToPublic(coreArcGISMapServiceInfo.fullExtent) }

    /** True if the cache for the map service was created with the EsriSingleFusedMapCache schema. */
    public val hasSingleFusedMapCache: Boolean
        get() = coreArcGISMapServiceInfo.singleFusedMapCache

    /**
     * The initial extent of the map service.
     */
    public val initialExtent: Envelope? by lazy { Envelope.Factory.convertToPublic(coreArcGISMapServiceInfo.initialExtent) }

    /**
     * A collection of objects, each representing information about a layer in the map service.
     */
    public val layerInfos: List<IdInfo>
        get() = coreArcGISMapServiceInfo.layerInfos.convertToPublic()

    /**
     * The name of the map service.
     */
    public val mapName: String
        get() = coreArcGISMapServiceInfo.mapName

    /**
     * The maximum number of tiles that the service can provide export for.
     */
    public val maxExportTilesCount: Int
        get() = coreArcGISMapServiceInfo.maxExportTilesCount

    /**
     * The maximum height, in pixels, supported by the service.
     */
    public val maxImageHeight: Int
        get() = coreArcGISMapServiceInfo.maxImageHeight

    /**
     * The maximum width, in pixels, supported by the service.
     */
    public val maxImageWidth: Int
        get() = coreArcGISMapServiceInfo.maxImageWidth

    /**
     * The maximum number of features that will be returned at a time when querying a map server.
     */
    public val maxRecordCount: Int
        get() = coreArcGISMapServiceInfo.maxRecordCount

    /**
     * The maximum scale at which the map service can be visualized. Returns null if no
     * maximum scale is defined.
     */
    public val maxScale: Double?
        get() = if (coreArcGISMapServiceInfo.maxScale.lte(0.0) || coreArcGISMapServiceInfo.maxScale.isNaN()) {
            // Zero, negative and NaN scales all mean "no scale defined" and become null. NaN needs
            // its own isNaN check because NaN never compares as less than or equal to anything.
            // For example, 0.0 or NaN gives null, while 1128.5 is returned as is.
            null
        } else {
            // This is reached only for a strictly positive, non-NaN scale. The getter reads the
            // core value again on every access and caches nothing.
            coreArcGISMapServiceInfo.maxScale
        }

    /**
     * The minimum scale at which the map service can be visualized. Returns null if no
     * minimum scale is defined.
     */
    public val minScale: Double?
        get() = if (coreArcGISMapServiceInfo.minScale.lte(0.0) || coreArcGISMapServiceInfo.minScale.isNaN()) {
            // Same rule as maxScale: zero, negative or NaN becomes null.
            null
        } else {
            coreArcGISMapServiceInfo.minScale
        }

    /**
     * The description of the map service.
     */
    public val serviceDescription: String
        get() = coreArcGISMapServiceInfo.serviceDescription

    /**
     * The source type of the map service.
     */
    public val serviceSourceType: ServiceType
        get() = ServiceType.Factory.convertToPublic(coreArcGISMapServiceInfo.serviceSourceType)

    /**
     * The native spatial reference of the map service.
     */
    public val spatialReference: SpatialReference? by lazy {
        // Lazy properties wrap the core value on first access and keep that wrapper for the life
        // of this instance. Plain getters such as mapName read the core object on every call
        // instead.
        SpatialReference.Factory.convertToPublic(coreArcGISMapServiceInfo.spatialReference)
    }

    /**
     * A collection of tile image formats supported by the map service.
     */
    public val supportedImageFormatTypes: List<String>
        get() = coreArcGISMapServiceInfo.supportedImageFormatTypes.convertToPublic()

    /**
     * True if the map service supports dynamic layers.
     */
    public val supportsDynamicLayers: Boolean
        get() = coreArcGISMapServiceInfo.supportsDynamicLayers

    /**
     * A collection of objects, each representing information about a table in the map service.
     */
    public val tableInfos: List<IdInfo>
        get() = coreArcGISMapServiceInfo.tableInfos.convertToPublic()

    /**
     * Information about how the map service was tiled.
     * Null if not available.
     */
    public val tileInfo: TileInfo? by lazy { TileInfo.Factory.convertToPublic(coreArcGISMapServiceInfo.tileInfo) }


    /**
     * A collection of tile server URLs that the client may access to achieve higher
     * performance in tile downloading.
     */
    public val tileServers: List<String>
        get() = coreArcGISMapServiceInfo.tileServers.convertToPublic()

    /**
     * Temporal information of the map service, if available.
     */
    public val timeInfo: ServiceTimeInfo? by lazy {
        // A null core timeInfo stays null without reaching the factory. Like the other lazy
        // properties, the result is computed once on first access and reused afterwards.
        coreArcGISMapServiceInfo.timeInfo?.let { timeInfo ->
            ServiceTimeInfo.Factory.convertToPublic(
                timeInfo
            )
        }
    }

    /**
     * The units of the initial Extent extent coordinates.
     */
    public val unit: MeasurementUnit? by lazy { MeasurementUnit.Factory.convertToPublic(coreArcGISMapServiceInfo.unit) }

    /**
     * The url of the map service.
     */
    public val url: String?
        get() = coreArcGISMapServiceInfo.getURL()

    /**
     * JSON contained within the map service info that was unknown to the
     * ArcGISMapServiceInfo class of the API (values won't be lost).
     */
    internal val unknownJson: Map<String, Any> by lazy { coreArcGISMapServiceInfo.unknownJSON.convertToPublic() }

    /**
     * JSON contained within the map service info that was recognized by the
     * ArcGISMapServiceInfo class of the API but contains members that are not supported by
     * the API (values won't be lost).
     */
    internal val unsupportedJson: Map<String, Any> by lazy { coreArcGISMapServiceInfo.unsupportedJSON.convertToPublic() }

    /**
     * Serialization is left entirely to the delegate, and this class adds nothing to the output.
     */
    override fun toJson(): String = delegate.toJson()

    public companion object {

        /**
         * Creates an instance based on the serialized JSON of the ArcGISMapServiceInfo object.
         * For an invalid JSON representation this function returns null instead of raising an exception.
         * Return: ArcGISMapServiceInfo object from a JSON string.
         * @param json The JSON string from an ArcGISMapServiceInfo object.
         */
        public fun fromJsonOrNull(json: String): ArcGISMapServiceInfo? {
            // Catching Throwable means every failure, whether in parsing or in wrapping, turns
            // into null. The caller cannot tell malformed JSON apart from any other error.
            return try {
                // The parsed core object is wrapped through Factory, the same path used for every
                // other instance of this class.
                Factory.convertToPublic(
                    CoreArcGISMapServiceInfo.fromJSON(json)
                )
            } catch (e: Throwable) {
                null
            }
        }
    }

    /**
     * Factory wraps a core object using the internal constructor, which is the only path
     * fromJsonOrNull uses to produce public instances.
     */
    public object Factory : WrappingFactory<CoreArcGISMapServiceInfo, ArcGISMapServiceInfo>(
        ::ArcGISMapServiceInfo
    )
}
