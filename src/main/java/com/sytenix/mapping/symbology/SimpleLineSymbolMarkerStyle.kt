package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreSimpleLineSymbolMarkerStyle

/**
 * Represents the style of markers. Default style is [SimpleLineSymbolMarkerStyle.None].
 */
public sealed class SimpleLineSymbolMarkerStyle(
  /**
   * The Core value of this SimpleLineSymbolMarkerStyle.
   */
  internal val coreSimpleLineSymbolMarkerStyle: CoreSimpleLineSymbolMarkerStyle
) {
  /**
   * No marker.
   */
  public object None : SimpleLineSymbolMarkerStyle(CoreSimpleLineSymbolMarkerStyle.NONE)

  /**
   * Arrow marker.
   */
  public object Arrow : SimpleLineSymbolMarkerStyle(CoreSimpleLineSymbolMarkerStyle.ARROW)

  /**
   * The factory object used for internal conversions between SimpleLineSymbolMarkerStyle and its
   * JNI implementation.
   */
  internal object Factory {
    /**
     * Converts a [CoreSimpleLineSymbolMarkerStyle] object to its corresponding public
     * [SimpleLineSymbolMarkerStyle].
     */
    fun convertToPublic(
      coreSimpleLineSymbolMarkerStyle: CoreSimpleLineSymbolMarkerStyle
    ) =
      when (coreSimpleLineSymbolMarkerStyle) {
        // None is the constructor default. It maps to a singleton like Arrow, and every core
        // marker style needs a branch because this `when` has no else.
        CoreSimpleLineSymbolMarkerStyle.NONE -> None
        CoreSimpleLineSymbolMarkerStyle.ARROW -> Arrow
      }
  }
}
