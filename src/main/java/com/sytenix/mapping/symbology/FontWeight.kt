package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreFontWeight

/** Indicates the font weight. */
public sealed class FontWeight constructor(internal val coreFontWeight: CoreFontWeight) {
  /** Bold weight. */
  public object Bold : FontWeight(coreFontWeight = CoreFontWeight.BOLD)

  /** Normal weight. */
  public object Normal : FontWeight(coreFontWeight = CoreFontWeight.NORMAL)

  /**
   * Maps core weights to the two singletons; any value besides BOLD and NORMAL would need a new
   * object and branch.
   */
  public object Factory {
    /**
     * Returns the given [CoreFontWeight] as a strongly typed public api type.
     */
    public fun convertToPublic(coreFontWeight: CoreFontWeight): FontWeight =
        when (coreFontWeight) {
        CoreFontWeight.BOLD -> Bold

        CoreFontWeight.NORMAL -> Normal
    }
  }
}
