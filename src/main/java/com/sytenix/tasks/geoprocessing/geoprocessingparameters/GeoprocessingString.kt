package com.sytenix.tasks.geoprocessing.geoprocessingparameters

import com.sytenix.internal.jni.CoreGeoprocessingString
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Represents a geoprocessing parameter string.
 */
public class GeoprocessingString internal constructor(
  internal val coreGeoprocessingString: CoreGeoprocessingString
) : GeoprocessingParameter(coreGeoprocessingString) {

  /**
   * Creates a [GeoprocessingString].
   */
  public constructor() : this(CoreGeoprocessingString())

  /**
   * Creates a [GeoprocessingString].
   * @param value The value of this geoprocessing string parameter
   */
  public constructor(value: String) : this(CoreGeoprocessingString(value))

  /**
   * The value of this geoprocessing string parameter.
   */
  public var value: String
    get() = coreGeoprocessingString.value
    set(value) {
      // The value is held only by the core object. No Kotlin-side copy can go stale.
      coreGeoprocessingString.value = value
    }

  /**
   * This is used by GeoprocessingParameterFactory for the STRING branch and wraps an existing core
   * string.
   */
  public object Factory :
    WrappingFactory<CoreGeoprocessingString, GeoprocessingString>(::GeoprocessingString)
}
