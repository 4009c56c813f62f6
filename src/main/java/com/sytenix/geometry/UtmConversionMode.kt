package com.sytenix.geometry

import com.sytenix.internal.jni.CoreUTMConversionMode

/**
 * The zone indicator mode used in UTM conversions.
 */
public sealed class UtmConversionMode(
  internal val coreUtmConversionMode: CoreUTMConversionMode
) {
  /**
   * The zone uses latitude band indicators.
   */
  public object LatitudeBandIndicators : UtmConversionMode(CoreUTMConversionMode.LATITUDEBANDINDICATORS)

  /**
   * The zone uses north/south indicators.
   */
  public object NorthSouthIndicators : UtmConversionMode(CoreUTMConversionMode.NORTHSOUTHINDICATORS)

  /**
   * Do not use directly. Used for converting [CoreUTMConversionMode] to [UtmConversionMode].
   * @suppress
   */
  public object Factory {
    /**
     * Only two modes exist and there is no Unknown fallback, so every CoreUTMConversionMode value
     * must map to an object here. A new constant will not compile until it is added.
     */
    fun convertToPublic(coreUtmConversionMode: CoreUTMConversionMode): UtmConversionMode {
      return when (coreUtmConversionMode) {
        CoreUTMConversionMode.LATITUDEBANDINDICATORS -> LatitudeBandIndicators
        CoreUTMConversionMode.NORTHSOUTHINDICATORS -> NorthSouthIndicators
      }
    }
  }
}
