package com.sytenix.mapping.layers.vectortiles

import com.sytenix.arcgisservices.LevelOfDetail
import com.sytenix.geometry.Envelope
import com.sytenix.geometry.Point
import com.sytenix.geometry.SpatialReference
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreVectorTileSourceInfo
import com.sytenix.internal.kotlinextensions.lte
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Provides meta-information about the vector tile source.
 */
public class VectorTileSourceInfo internal constructor(
    internal val coreVectorTileSourceInfo: CoreVectorTileSourceInfo
) {
    /**
     * Creates [VectorTileSourceInfo] wrappers for core vector tile source infos.
     */
    public object Factory :
        WrappingFactory<CoreVectorTileSourceInfo, VectorTileSourceInfo>(::VectorTileSourceInfo)

    /**
     * Holds the converted default style once one is found. A null result is not kept, so later
     * reads try the conversion again.
     */
    private var _defaultStyle: VectorTileStyle? = null

    /**
     * The default style for the vector tile source.
     */
    public val defaultStyle: VectorTileStyle?
        get() = _defaultStyle ?: VectorTileStyle.Factory.convertToPublic(coreVectorTileSourceInfo.defaultStyle)
            .also { _defaultStyle = it }

    /**
     * The default style URI for the vector tile source.
     */
    public val defaultStyleUri: String
        get() = coreVectorTileSourceInfo.defaultStyleURI

    /**
     * Returns whether the vector tile cache allows tile export.
     */
    public val exportTilesAllowed: Boolean
        get() = coreVectorTileSourceInfo.exportTilesAllowed

    /**
     * Full extent is wrapped on first non-null read and the same instance is returned after that.
     */
    private var _fullExtent: Envelope? = null

    /**
     * The full extent of the vector tile source.
     */
    public val fullExtent: Envelope?
        get() = _fullExtent ?: Envelope.Factory.convertToPublic(coreVectorTileSourceInfo.fullExtent)
            .also { _fullExtent = it }

    /**
     * Initial extent is held the same way as the full extent. A null result is looked up again on
     * each read.
     */
    private var _initialExtent: Envelope? = null

    /**
     * The initial extent of the vector tile source.
     */
    public val initialExtent: Envelope?
        get() = _initialExtent ?: Envelope.Factory.convertToPublic(coreVectorTileSourceInfo.initialExtent)
            .also { _initialExtent = it }

    /**
     * The list of the levels of detail for the vector tile source.
     */
    public val levelsOfDetail: List<LevelOfDetail>
        get() = coreVectorTileSourceInfo.levelsOfDetail.convertToPublic()

    /**
     * Maximum number of tiles that can be exported per request.
     */
    public val maxExportTilesCount: Int
        get() = coreVectorTileSourceInfo.maxExportTilesCount

    /**
     * The maximum scale at which the data for the vector tile source is visible. If the data
     * is visible at all scales, this returns null.
     */
    public val maxScale: Double?
        get() = if (!(coreVectorTileSourceInfo.maxScale lte 0.0) && !coreVectorTileSourceInfo.maxScale.isNaN())
            /**
             * A NaN or `lte` 0.0 core value is treated as no limit and becomes null. For example,
             * NaN gives null and 25000.0 is returned unchanged.
             */
            coreVectorTileSourceInfo.maxScale
        else null

    /**
     * The minimum scale at which the data for the vector tile source is visible. If the data
     * is visible at all scales, this returns null.
     */
    public val minScale: Double?
        get() = if (!(coreVectorTileSourceInfo.minScale lte 0.0) && !coreVectorTileSourceInfo.minScale.isNaN())
            /**
             * Same rule as maxScale: a NaN or `lte` 0.0 minimum scale becomes null instead of
             * being passed through.
             */
            coreVectorTileSourceInfo.minScale
        else null

    /**
     * The name of the vector tile source.
     */
    public val name: String
        get() = coreVectorTileSourceInfo.name

    /**
     * Origin point is wrapped once and then reused. It stays null and is looked up again until the
     * core gives a value.
     */
    private var _origin: Point? = null

    /**
     * The origin of the vector tile source.
     */
    public val origin: Point?
        get() = _origin ?: Point.Factory.convertToPublic(coreVectorTileSourceInfo.origin)
            .also { _origin = it }

    /**
     * Spatial reference is held after the first non-null conversion, so repeated reads return the
     * same wrapper.
     */
    private var _spatialReference: SpatialReference? = null

    /**
     * The spatial reference of the vector tile source.
     */
    public val spatialReference: SpatialReference?
        get() = _spatialReference ?: SpatialReference.Factory.convertToPublic(coreVectorTileSourceInfo.spatialReference)
            .also { _spatialReference = it }

    /**
     * The URI of the vector tile source.
     */
    public val uri: String
        get() = coreVectorTileSourceInfo.uri

    /**
     * The version of the vector tile source.
     */
    public val version: String
        get() = coreVectorTileSourceInfo.version
}
