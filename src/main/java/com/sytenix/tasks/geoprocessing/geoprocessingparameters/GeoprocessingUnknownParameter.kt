/*
 * Wraps a core parameter of unknown type and adds no members; its Factory builds instances through
 * the internal constructor.
 */
package com.sytenix.tasks.geoprocessing.geoprocessingparameters

import com.sytenix.internal.jni.CoreGeoprocessingUnknownParameter
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Represents a geoprocessing parameter of unknown type.
 */
public class GeoprocessingUnknownParameter internal constructor(
  internal val coreGeoprocessingUnknownParameter: CoreGeoprocessingUnknownParameter
) : GeoprocessingParameter(coreGeoprocessingUnknownParameter) {
  /**
   * GeoprocessingParameterFactory calls this for the unknown type tag.
   */
  public object Factory :
    WrappingFactory<CoreGeoprocessingUnknownParameter, GeoprocessingUnknownParameter>(::GeoprocessingUnknownParameter)
}
