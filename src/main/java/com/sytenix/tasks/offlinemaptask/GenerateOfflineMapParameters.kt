package com.sytenix.tasks.offlinemaptask

import com.sytenix.geometry.Geometry
import com.sytenix.internal.jni.CoreGenerateOfflineMapParameters
import com.sytenix.internal.kotlinextensions.lte
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.tasks.exportvectortiles.EsriVectorTilesDownloadOption
import com.sytenix.tasks.geodatabase.AttachmentSyncDirection

/**
 * Parameters that are specified when creating a Mobile Map Package through
 * [GenerateOfflineMapJob]. An [areaOfInterest], [minScale] and [maxScale] can be explicitly set.
 */
public class GenerateOfflineMapParameters internal constructor(
    internal val coreGenerateOfflineMapParameters: CoreGenerateOfflineMapParameters
) {

    public constructor() : this(CoreGenerateOfflineMapParameters())

    /**
     * Null, NaN and negative scales are all stored as 0.0, the value the scale getters read back
     * as null. For example, minScale = -5.0 is stored as 0.0 and later reads as null.
     */
    public constructor(
        areaOfInterest: Geometry,
        minScale: Double? = null,
        maxScale: Double? = null
    ) : this(
        CoreGenerateOfflineMapParameters(
            areaOfInterest.coreGeometry,
            if (minScale == null || minScale.isNaN() || minScale < 0.0) 0.0 else minScale,
            if (maxScale == null || maxScale.isNaN() || maxScale < 0.0) 0.0 else maxScale
        )
    ) {
        // The caller's Geometry is cached so that areaOfInterest returns this same instance
        // instead of a fresh wrapper around the core geometry.
        _areaOfInterest = areaOfInterest
    }

    /**
     * The area the offline map should encompass.
     */
    private var _areaOfInterest: Geometry? = null
    /**
     * The first read converts the core geometry and caches it. While the cache holds null, every
     * read converts again.
     */
    public var areaOfInterest: Geometry?
        get() {
            return _areaOfInterest ?: Geometry.Factory.convertToPublic(coreGenerateOfflineMapParameters.areaOfInterest)
                .also { _areaOfInterest = it }
        }
        set(value) {
            // The cache and the core object are updated together so that they never disagree.
            // Setting null clears both.
            _areaOfInterest = value
            coreGenerateOfflineMapParameters.areaOfInterest = value?.coreGeometry
        }

    /**
     * The attachment sync direction.
     */
    public var attachmentSyncDirection: AttachmentSyncDirection
        get() {
            // These enum-style getters are not cached, so every read converts the current core
            // value.
            return AttachmentSyncDirection.Factory.convertToPublic(coreGenerateOfflineMapParameters.attachmentSyncDirection)
        }
        set(value) {
            coreGenerateOfflineMapParameters.attachmentSyncDirection = value.coreAttachmentSyncDirection
        }

    /**
     * Indicates whether the task will continue processing or not if any errors occur.
     */
    public var continueOnErrors: Boolean
        get() {
            return coreGenerateOfflineMapParameters.continueOnErrors
        }
        set(value) {
            coreGenerateOfflineMapParameters.continueOnErrors = value
        }

    /**
     * Specifies the behavior for which features should be included in resulting offline feature
     * services, and how features should be filtered in those services.
     */
    public var destinationTableRowFilter: DestinationTableRowFilter
        get() {
            return DestinationTableRowFilter.Factory.convertToPublic(coreGenerateOfflineMapParameters.destinationTableRowFilter)
        }
        set(value) {
            coreGenerateOfflineMapParameters.destinationTableRowFilter = value.coreDestinationTableRowFilter
        }

    /**
     * Indicates if and how ArcGIS vector tiles layers should be downloaded.
     */
    public var esriVectorTilesDownloadOption: EsriVectorTilesDownloadOption
        get() {
            return EsriVectorTilesDownloadOption.Factory.convertToPublic(coreGenerateOfflineMapParameters.esriVectorTilesDownloadOption)
        }
        set(value) {
            coreGenerateOfflineMapParameters.esriVectorTilesDownloadOption = value.coreEsriVectorTilesDownloadOption
        }

    /**
     * When true, the basemap from the map will be included.
     */
    public var includeBasemap: Boolean
        get() {
            return coreGenerateOfflineMapParameters.includeBasemap
        }
        set(value) {
            coreGenerateOfflineMapParameters.includeBasemap = value
        }

    /**
     * When true, definition expressions from the map will be included.
     */
    public var isDefinitionExpressionFilterEnabled: Boolean
        get() {
            return coreGenerateOfflineMapParameters.isDefinitionExpressionFilterEnabled
        }
        set(value) {
            coreGenerateOfflineMapParameters.isDefinitionExpressionFilterEnabled = value
        }

    /**
     * Customizable offline map item metadata.
     */
    private var _itemInfo: OfflineMapItemInfo? = null
    /**
     * This follows the same caching as areaOfInterest. The first non-null conversion is kept and
     * returned on later reads.
     */
    public var itemInfo: OfflineMapItemInfo?
        get() {
            return _itemInfo ?: OfflineMapItemInfo.Factory.convertToPublic(coreGenerateOfflineMapParameters.itemInfo)
                .also { _itemInfo = it }
        }
        set(value) {
            // The cache and the core object are set together, so a later read returns this exact
            // instance, or converts again if it is null.
            _itemInfo = value
            coreGenerateOfflineMapParameters.itemInfo = value?.coreOfflineMapItemInfo
        }

    /**
     * The maximum scale of the map for which data will be included, or null if none is set.
     */
    public var maxScale: Double?
        get() {
            // A stored maxScale at or below 0.0, or NaN, means that no maximum is set, so it reads
            // as null. For example, 0.0 reads as null and 5000.0 reads as 5000.0.
            return if (coreGenerateOfflineMapParameters.maxScale.lte(0.0) || coreGenerateOfflineMapParameters.maxScale.isNaN()) null
            else coreGenerateOfflineMapParameters.maxScale
        }
        set(value) {
            // Null, NaN and negative values are stored as 0.0, the "unset" value, so the getter
            // returns null for them. Positive values round-trip unchanged.
            coreGenerateOfflineMapParameters.maxScale = if (value == null || value.isNaN() || value < 0.0) 0.0
            else value
        }

    /**
     * The minimum scale of the map for which data will be included, or null if none is set.
     */
    public var minScale: Double?
        get() {
            // This is the same rule as maxScale: 0.0 or less, or NaN, reads as null.
            return if (coreGenerateOfflineMapParameters.minScale.lte(0.0) || coreGenerateOfflineMapParameters.minScale.isNaN()) null
            else coreGenerateOfflineMapParameters.minScale
        }
        set(value) {
            // Null, NaN and negative values collapse to 0.0, which reads back as null.
            coreGenerateOfflineMapParameters.minScale = if (value == null || value.isNaN() || value < 0.0) 0.0
            else value
        }

    /**
     * Select whether to include or skip online-only services when taking a map offline.
     */
    public var onlineOnlyServicesOption: OnlineOnlyServicesOption
        get() {
            return OnlineOnlyServicesOption.Factory.convertToPublic(coreGenerateOfflineMapParameters.onlineOnlyServicesOption)
        }
        set(value) {
            coreGenerateOfflineMapParameters.onlineOnlyServicesOption = value.coreOnlineOnlyServicesOption
        }

    /**
     * The name of the folder in the mobile map package to store the reference basemap.
     */
    public var referenceBasemapDirectory: String?
        get() {
            return coreGenerateOfflineMapParameters.referenceBasemapDirectory
        }
        set(value) {
            coreGenerateOfflineMapParameters.referenceBasemapDirectory = value
        }

    /**
     *  The file name of the reference basemap.
     */
    public var referenceBasemapFilename: String
        get() {
            return coreGenerateOfflineMapParameters.referenceBasemapFilename
        }
        set(value) {
            coreGenerateOfflineMapParameters.referenceBasemapFilename = value
        }

    /**
     * Choose the types of layer and table attachments to include in the offline map.
     */
    public var returnLayerAttachmentOption: ReturnLayerAttachmentOption
        get() {
            return ReturnLayerAttachmentOption.Factory.convertToPublic(coreGenerateOfflineMapParameters.returnLayerAttachmentOption)
        }
        set(value) {
            coreGenerateOfflineMapParameters.returnLayerAttachmentOption = value.coreReturnLayerAttachmentOption
        }

    /**
     * Indicates whether editable layers and tables in the map should be generated with schema only.
     */
    public var returnSchemaOnlyForEditableLayers: Boolean
        get() {
            return coreGenerateOfflineMapParameters.returnSchemaOnlyForEditableLayers
        }
        set(value) {
            coreGenerateOfflineMapParameters.returnSchemaOnlyForEditableLayers = value
        }

    /**
     * Indicates what updates are allowed to be performed on generated geodatabases.
     */
    public var updateMode: GenerateOfflineMapUpdateMode
        get() {
            return GenerateOfflineMapUpdateMode.Factory.convertToPublic(coreGenerateOfflineMapParameters.updateMode)
        }
        set(value) {
            coreGenerateOfflineMapParameters.updateMode = value.coreGenerateOfflineMapUpdateMode
        }

    /**
     * This wraps an existing core object through the internal constructor, without copying its
     * settings.
     */
    internal object Factory :
        WrappingFactory<CoreGenerateOfflineMapParameters, GenerateOfflineMapParameters>(::GenerateOfflineMapParameters)
}
