package com.sytenix

import com.sytenix.internal.jni.CoreScreenCoordinateType

/**
 * The screen coordinate type.
 */
public sealed class ScreenCoordinateType(
  internal val coreScreenCoordinateType: CoreScreenCoordinateType
) {

  /**
   * 1/160 of an inch on the screen.
   */
  public object Dips : ScreenCoordinateType(CoreScreenCoordinateType.DIPS)

  /**
   * Device pixels on the screen.
   */
  public object Pixels : ScreenCoordinateType(CoreScreenCoordinateType.PIXELS)

  /**
   * Maps a core value back to the matching singleton object, so identity comparisons work.
   */
  internal object Factory {

    /**
     * Convert the internal ScreenCoordinateType value to the public type.
     */
    fun convertToPublic(
      coreScreenCoordinateType: CoreScreenCoordinateType
    ): ScreenCoordinateType {
      // The when is exhaustive over the core enum, so a new core constant stops compilation here
      // until it is mapped.
      return when (coreScreenCoordinateType) {
        CoreScreenCoordinateType.DIPS -> Dips
        CoreScreenCoordinateType.PIXELS -> Pixels
      }
    }
  }
}
