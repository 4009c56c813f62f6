package com.sytenix.mapping.kml

import com.sytenix.internal.jni.CoreKMLUnitsType

/**
 * KmlUnitsType defines units for the three coordinates (x, y, and z) of KmlVec2.
 */
public sealed class KmlUnitsType(internal val coreKmlUnitsType: CoreKMLUnitsType) {

  /**
   * Fraction: fraction along the width or height of the image (range 0.0–1.0)
   */
  public object Fraction : KmlUnitsType(CoreKMLUnitsType.FRACTION)

  /**
   * Pixels: number of pixels from the origin. Always positive.
   */
  public object Pixels : KmlUnitsType(CoreKMLUnitsType.PIXELS)

  /**
   * Inset pixels: number of pixels of the origin. Used for x and y only. Always positive.
   */
  public object InsetPixels : KmlUnitsType(CoreKMLUnitsType.INSETPIXELS)

  /**
   * Each core unit type maps to exactly one singleton object.
   */
  internal object Factory {

    /**
     * Exhaustive over the core enum with no else branch. A new core constant must be added here.
     */
    fun convertToPublic(coreKmlUnitsType: CoreKMLUnitsType): KmlUnitsType = when (coreKmlUnitsType) {
      CoreKMLUnitsType.FRACTION -> Fraction
      CoreKMLUnitsType.PIXELS -> Pixels
      CoreKMLUnitsType.INSETPIXELS -> InsetPixels
    }
  }
}
