package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreInteractionDeviceType

/**
 * Determines which tool to interact with the geo view.
 */
public sealed class InteractionDeviceType(
  /** The native interaction [CoreInteractionDeviceType] value represented by this object.*/
  internal val coreInteractionDeviceType: CoreInteractionDeviceType
) {

  /**
   * Each device type is a singleton, so values can be compared by identity or `==`.
   */
  public object Mouse : InteractionDeviceType(CoreInteractionDeviceType.MOUSE)
  public object Touch : InteractionDeviceType(CoreInteractionDeviceType.TOUCH)
  public object Stylus : InteractionDeviceType(CoreInteractionDeviceType.STYLUS)

  /** An internal factory for generating an interaction device type from native objects. */
  internal object Factory {

    /** Maps a native interaction to its public equivalent. */
    fun convertToPublic(coreInteractionDeviceType: CoreInteractionDeviceType): InteractionDeviceType =
      when (coreInteractionDeviceType) {
        // This `when` is an expression over a native enum, so it must cover every case. A new
        // native value will not compile until it is mapped here.
        CoreInteractionDeviceType.MOUSE -> Mouse
        CoreInteractionDeviceType.TOUCH -> Touch
        CoreInteractionDeviceType.STYLUS -> Stylus
      }
  }
}
