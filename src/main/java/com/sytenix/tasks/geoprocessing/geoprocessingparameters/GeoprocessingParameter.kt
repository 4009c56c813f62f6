package com.sytenix.tasks.geoprocessing.geoprocessingparameters

import com.sytenix.internal.jni.CoreGeoprocessingParameter

/**
 * Represents a parameter or result of a geoprocessing task.
 */
public sealed class GeoprocessingParameter(
  internal val coreGeoprocessingParameter: CoreGeoprocessingParameter
) {

  /**
   * The singleton Factory.
   */
  public object Factory : GeoprocessingParameterFactory()

  /**
   * The object type of the geoprocessing parameter.
   */
  internal val objectType
    get() = GeoprocessingParameterType.Factory.convertToPublic(
      coreGeoprocessingParameter.objectType
    )
}
