package com.sytenix.tasks.geoprocessing.geoprocessingparameters

import com.sytenix.internal.jni.CoreGeoprocessingParameterType

/**
 * The type of a geoprocessing parameter.
 *
 * @property coreGeoprocessingParameterType The core geoprocessing parameter type.
 */
public sealed class GeoprocessingParameterType(
  internal val coreGeoprocessingParameterType: CoreGeoprocessingParameterType
) {

  /**
   * The GeoprocessingParameterType object for the CoreGeoprocessingParameterType.GEOPROCESSINGBOOLEAN.
   */
  public object GeoprocessingBoolean : GeoprocessingParameterType(
    CoreGeoprocessingParameterType.GEOPROCESSINGBOOLEAN
  )

  /**
   * The GeoprocessingParameterType object for the CoreGeoprocessingParameterType.GEOPROCESSINGDATAFILE.
   */
  public object GeoprocessingDataFile : GeoprocessingParameterType(
    CoreGeoprocessingParameterType.GEOPROCESSINGDATAFILE
  )

  /**
   * The GeoprocessingParameterType object for the CoreGeoprocessingParameterType.GEOPROCESSINGDATE.
   */
  public object GeoprocessingDate : GeoprocessingParameterType(
    CoreGeoprocessingParameterType.GEOPROCESSINGDATE
  )

  /**
   * The GeoprocessingParameterType object for the CoreGeoprocessingParameterType.GEOPROCESSINGDOUBLE.
   */
  public object GeoprocessingDouble : GeoprocessingParameterType(
    CoreGeoprocessingParameterType.GEOPROCESSINGDOUBLE
  )

  /**
   * The GeoprocessingParameterType object for the CoreGeoprocessingParameterType.GEOPROCESSINGFEATURES.
   */
  public object GeoprocessingFeatures : GeoprocessingParameterType(
    CoreGeoprocessingParameterType.GEOPROCESSINGFEATURES
  )

  /**
   * The GeoprocessingParameterType object for the CoreGeoprocessingParameterType.GEOPROCESSINGLINEARUNIT.
   */
  public object GeoprocessingLinearUnit : GeoprocessingParameterType(
    CoreGeoprocessingParameterType.GEOPROCESSINGLINEARUNIT
  )

  /**
   * The GeoprocessingParameterType object for the CoreGeoprocessingParameterType.GEOPROCESSINGLONG.
   */
  public object GeoprocessingLong : GeoprocessingParameterType(
    CoreGeoprocessingParameterType.GEOPROCESSINGLONG
  )

  /**
   * The GeoprocessingParameterType object for the CoreGeoprocessingParameterType.GEOPROCESSINGMULTIVALUE.
   */
  public object GeoprocessingMultiValue : GeoprocessingParameterType(
    CoreGeoprocessingParameterType.GEOPROCESSINGMULTIVALUE
  )

  /**
   * The GeoprocessingParameterType object for the CoreGeoprocessingParameterType.GEOPROCESSINGRASTER.
   */
  public object GeoprocessingRaster : GeoprocessingParameterType(
    CoreGeoprocessingParameterType.GEOPROCESSINGRASTER
  )

  /**
   * The GeoprocessingParameterType object for the CoreGeoprocessingParameterType.GEOPROCESSINGSTRING.
   */
  public object GeoprocessingString : GeoprocessingParameterType(
    CoreGeoprocessingParameterType.GEOPROCESSINGSTRING
  )

  /**
   * The GeoprocessingParameterType object for the CoreGeoprocessingParameterType.GEOPROCESSINGUNKNOWNPARAMETER.
   */
  public object GeoprocessingUnknownParameter : GeoprocessingParameterType(
    CoreGeoprocessingParameterType.GEOPROCESSINGUNKNOWNPARAMETER
  )

  /** Maps core parameter types to their public counterparts. */
  public object Factory {
    /**
     * Every core constant maps to one singleton object. Callers can therefore compare results by
     * identity or match them in a `when` without an else branch.
     */
    public fun convertToPublic(coreGeoprocessingParameterType: CoreGeoprocessingParameterType): GeoprocessingParameterType {
      // This `when` is an expression with no else, so it must stay exhaustive. A new
      // CoreGeoprocessingParameterType constant will not compile until it gets a mapping here,
      // which keeps this list in step with the core enum.
      return when (coreGeoprocessingParameterType) {
        // Inside this sealed class, simple names such as GeoprocessingBoolean resolve to the
        // nested type objects. They do not resolve to the parameter classes of the same name in
        // this package. Moving this code out of the class would change what the names point to.
        CoreGeoprocessingParameterType.GEOPROCESSINGBOOLEAN -> GeoprocessingBoolean
        CoreGeoprocessingParameterType.GEOPROCESSINGDATAFILE -> GeoprocessingDataFile
        CoreGeoprocessingParameterType.GEOPROCESSINGDATE -> GeoprocessingDate
        CoreGeoprocessingParameterType.GEOPROCESSINGDOUBLE -> GeoprocessingDouble
        CoreGeoprocessingParameterType.GEOPROCESSINGFEATURES -> GeoprocessingFeatures
        CoreGeoprocessingParameterType.GEOPROCESSINGLINEARUNIT -> GeoprocessingLinearUnit
        CoreGeoprocessingParameterType.GEOPROCESSINGLONG -> GeoprocessingLong
        CoreGeoprocessingParameterType.GEOPROCESSINGMULTIVALUE -> GeoprocessingMultiValue
        CoreGeoprocessingParameterType.GEOPROCESSINGRASTER -> GeoprocessingRaster
        CoreGeoprocessingParameterType.GEOPROCESSINGSTRING -> GeoprocessingString
        // Unknown is mapped like any other type rather than used as a fallback, so no core value
        // ever returns null or throws here.
        CoreGeoprocessingParameterType.GEOPROCESSINGUNKNOWNPARAMETER -> GeoprocessingUnknownParameter
      }
    }
  }
}

/**
 * Converts a core parameter type to its public counterpart, see [GeoprocessingParameterType.Factory].
 */
internal fun CoreGeoprocessingParameterType.convertToPublic(): GeoprocessingParameterType =
    GeoprocessingParameterType.Factory.convertToPublic(this)
