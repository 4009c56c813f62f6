package com.sytenix.tasks.geoprocessing.geoprocessingparameters

import com.sytenix.internal.jni.CoreGeoprocessingRaster
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Represents a geoprocessing parameter raster.
 */
public class GeoprocessingRaster internal constructor(
  internal val coreGeoprocessingRaster: CoreGeoprocessingRaster
) : GeoprocessingDataFile(coreGeoprocessingRaster) {

  /**
   * Creates a [GeoprocessingRaster].
   */
  public constructor() : this(CoreGeoprocessingRaster())

  /**
   * Creates a [GeoprocessingRaster].
   * @param url The URL string for this geoprocessing parameter.
   * @param format The value of the format string for this geoprocessing parameter
   */
  public constructor(url: String, format: String) : this(CoreGeoprocessingRaster(url, format))

  /**
   * The raster's image format as a string.
   */
  public var format: String
    get() = coreGeoprocessingRaster.format
    set(value) {
      // The format is held only by the core object, so the getter reads back whatever core stores.
      coreGeoprocessingRaster.format = value
    }

  /**
   * This is used by GeoprocessingParameterFactory for the RASTER branch and wraps through the
   * internal constructor.
   */
  public object Factory :
    WrappingFactory<CoreGeoprocessingRaster, GeoprocessingRaster>(::GeoprocessingRaster)
}
