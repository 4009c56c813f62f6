package com.sytenix.geometry

import com.sytenix.internal.jni.CoreLatitudeLongitudeFormat

/**
 * Defines possible formats for a latitude/longitude coordinate system.
 */
public sealed class LatitudeLongitudeFormat(
  internal val coreLatitudeLongitudeFormat: CoreLatitudeLongitudeFormat
) {

  /** Latitude and longitude values shown in decimal degrees with 6 places of decimal precision. */
  public object DecimalDegrees : LatitudeLongitudeFormat(CoreLatitudeLongitudeFormat.DECIMALDEGREES)

  /** Latitude and longitude values shown in degrees and decimal minutes (for example, 40&deg; 27.234'). */
  public object DegreesDecimalMinutes :
    LatitudeLongitudeFormat(CoreLatitudeLongitudeFormat.DEGREESDECIMALMINUTES)

  /** Latitude and longitude values shown in Degrees, minutes, and seconds (for example, 40&deg; 27' 14.03\"). */
  public object DegreesMinutesSeconds :
    LatitudeLongitudeFormat(CoreLatitudeLongitudeFormat.DEGREESMINUTESSECONDS)

  /**
   * Returns shared singletons, so a converted value can be compared by identity with these
   * objects.
   */
  public object Factory {

    /**
     * Converts a CoreLatitudeLongitudeFormat into a LatitudeLongitudeFormat.
     * */
    public fun convertToPublic(
      coreLatitudeLongitudeFormat: CoreLatitudeLongitudeFormat
    ) : LatitudeLongitudeFormat {
      // There is no else branch, so every CoreLatitudeLongitudeFormat must be listed. A new core
      // constant has to be mapped here before this compiles.
      return when (coreLatitudeLongitudeFormat) {
        CoreLatitudeLongitudeFormat.DECIMALDEGREES -> DecimalDegrees

        CoreLatitudeLongitudeFormat.DEGREESDECIMALMINUTES -> DegreesDecimalMinutes

        CoreLatitudeLongitudeFormat.DEGREESMINUTESSECONDS -> DegreesMinutesSeconds
      }
    }
  }
}
