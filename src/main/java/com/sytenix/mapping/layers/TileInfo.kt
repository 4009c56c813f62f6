package com.sytenix.mapping.layers

import com.sytenix.arcgisservices.LevelOfDetail
import com.sytenix.geometry.Point
import com.sytenix.geometry.SpatialReference
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreTileInfo
import com.sytenix.internal.platformextensions.createCoreArray
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * The tiling scheme used in a raster tile source. This defined how the tiles are structured
 * and the space they represent (levels of detail and spatial reference).
 */
public class TileInfo internal constructor(
    internal val coreTileInfo: CoreTileInfo
) {

    /**
     * Creates a TileInfo from levels of detail, origin, spatialReference, tileHeight, and tileWidth.
     */
    public constructor(
        /**
         * Dots per inch for all levels of detail.
         */
        dpi: Int,
        /**
         * The image format.
         */
        format: TileImageFormat,
        /**
         * The scale at which cached tiles exist.
         */
        levelsOfDetail: Iterable<LevelOfDetail>,
        /**
         * The tile origin geometry representing the upper left corner of the tiled layer.
         */
        origin: Point,
        /**
         * The spatial reference for the data.
         */
        spatialReference: SpatialReference,
        /**
         * The height for all tiles.
         */
        tileHeight: Int,
        /**
         * The width for all tiles.
         */
        tileWidth: Int
    ) : this(
        CoreTileInfo(
            dpi,
            format.coreTileImageFormat,
            levelsOfDetail.createCoreArray(CoreElementType.LEVELOFDETAIL),
            origin.corePoint,
            spatialReference.coreSpatialReference,
            tileHeight,
            tileWidth
        )
    ) {
        // Seeds the cached values with the caller's own objects, so origin and spatialReference
        // return these same instances instead of rewrapping the core values.
        _origin = origin
        _spatialReference = spatialReference
    }

    /**
     * The tile compression quality.
     */
    public val compressionQuality: Float
        get() = coreTileInfo.compressionQuality

    /**
     * The dots per inch for all levels of detail.
     */
    public val dpi: Int
        get() = coreTileInfo.dpi

    /**
     * The image format.
     */
    public val format: TileImageFormat
        get() = TileImageFormat.Factory.convertToPublic(coreTileInfo.format)

    /**
     * The scale at which cached tiles exist.
     */
    public val levelsOfDetail: List<LevelOfDetail>
        get() = coreTileInfo.levelsOfDetail.convertToPublic()

    /**
     * Set either by the public constructor or on first read of origin. Wrappers built from a core
     * TileInfo leave it uninitialized until then.
     */
    private lateinit var _origin: Point

    /**
     * The tile origin geometry representing the upper left corner of the tiled layer.
     */
    public val origin: Point
        get() {
            if (!::_origin.isInitialized) {
                // The !! assumes the core tile info always has an origin. A null converted value
                // throws here.
                _origin = Point.Factory.convertToPublic(coreTileInfo.origin)!!
            }
            return _origin
        }

    /**
     * Follows the same rule as _origin: set by the public constructor or filled on first read.
     */
    private lateinit var _spatialReference: SpatialReference

    /**
     * The spatial reference for the data.
     */
    public val spatialReference: SpatialReference
        get() {
            if (!::_spatialReference.isInitialized) {
                // The !! assumes the core always returns a spatial reference. A null converted
                // value throws here.
                _spatialReference = SpatialReference.Factory.convertToPublic(coreTileInfo.spatialReference)!!
            }
            return _spatialReference
        }

    /**
     * The height for all tiles.
     */
    public val tileHeight: Int
        get() = coreTileInfo.tileHeight

    /**
     * The width for all tiles.
     */
    public val tileWidth: Int
        get() = coreTileInfo.tileWidth

    /** Factory object for wrapping [CoreTileInfo] instances. */
    internal object Factory : WrappingFactory<
        CoreTileInfo, TileInfo>(::TileInfo)
}
