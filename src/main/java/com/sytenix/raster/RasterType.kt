package com.sytenix.raster

import com.sytenix.internal.jni.CoreRasterType

/**
 * The enumeration of all valid raster types.
 */
public sealed class RasterType(internal val coreRasterType: CoreRasterType) {

    /** Unknown raster type. */
    public object Unknown : RasterType(CoreRasterType.UNKNOWN)

    /** The raster represents a single raster or a raster dataset. */
    public object Raster : RasterType(CoreRasterType.RASTER)

    /** The raster represents a mosaic dataset. */
    public object MosaicDatasetRaster : RasterType(CoreRasterType.MOSAICDATASETRASTER)

    /** The raster represents a raster backed by a GeoPackage. */
    public object GeoPackageRaster : RasterType(CoreRasterType.GEOPACKAGERASTER)

    /**
     * The raster represents an image service.
     */
    public object ImageServiceRaster : RasterType(CoreRasterType.IMAGESERVICERASTER)

    internal object Factory {
        /**
         * Each core value maps to one shared singleton object, so results can be compared by
         * identity.
         */
        fun convertToPublic(coreRasterType: CoreRasterType): RasterType {
            // No else branch, so adding a value to CoreRasterType stops this from compiling until
            // it is mapped here.
            return when (coreRasterType) {
                CoreRasterType.UNKNOWN -> Unknown
                CoreRasterType.RASTER -> Raster
                CoreRasterType.MOSAICDATASETRASTER -> MosaicDatasetRaster
                CoreRasterType.GEOPACKAGERASTER -> GeoPackageRaster
                CoreRasterType.IMAGESERVICERASTER -> ImageServiceRaster
            }
        }
    }
}
