package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreLatitudeLongitudeGridLabelFormat

/**
 * LatitudeLongitude Grid Label Format options.
 */
public sealed class LatitudeLongitudeGridLabelFormat protected constructor(
  /** The native label format value represented by this object.*/
  internal val coreLatitudeLongitudeGridLabelFormat: CoreLatitudeLongitudeGridLabelFormat
) {

  /**
   * Values in degrees as decimals.
   */
  public object DecimalDegrees : LatitudeLongitudeGridLabelFormat(CoreLatitudeLongitudeGridLabelFormat.DECIMALDEGREES)


  /**
   * Values in degrees-minutes-seconds.
   */
  public object DegreesMinutesSeconds :
    LatitudeLongitudeGridLabelFormat(CoreLatitudeLongitudeGridLabelFormat.DEGREESMINUTESSECONDS)

  /** An internal factory for generating [LatitudeLongitudeGridLabelFormat] instances from
   * [CoreLatitudeLongitudeGridLabelFormat] values. */
  internal object Factory {

    /**
     Maps a native [CoreLatitudeLongitudeGridLabelFormat] to a [LatitudeLongitudeGridLabelFormat].
     */
    fun convertToPublic(
      coreLatitudeLongitudeGridLabelFormat: CoreLatitudeLongitudeGridLabelFormat
    ): LatitudeLongitudeGridLabelFormat =
      when (coreLatitudeLongitudeGridLabelFormat) {
        // The mapping must cover every native value because the `when` is used as an expression.
        // It returns the singleton objects, so callers can compare results with `==` or `is`.
        CoreLatitudeLongitudeGridLabelFormat.DECIMALDEGREES -> DecimalDegrees
        CoreLatitudeLongitudeGridLabelFormat.DEGREESMINUTESSECONDS -> DegreesMinutesSeconds
      }
  }
}
