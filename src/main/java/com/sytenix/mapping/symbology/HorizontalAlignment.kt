package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreHorizontalAlignment

/**
 * The horizontal alignment for a label or text field.
 *
 */
public sealed class HorizontalAlignment constructor(internal val coreHorizontalAlignment: CoreHorizontalAlignment) {
  /** Horizontally aligned to center. */
  public object Center : HorizontalAlignment(coreHorizontalAlignment =
      CoreHorizontalAlignment.CENTER)

  /** Horizontally aligned as justified. */
  public object Justify : HorizontalAlignment(coreHorizontalAlignment =
      CoreHorizontalAlignment.JUSTIFY)

  /** Horizontally aligned to left. */
  public object Left : HorizontalAlignment(coreHorizontalAlignment = CoreHorizontalAlignment.LEFT)

  /** Horizontally aligned to right. */
  public object Right : HorizontalAlignment(coreHorizontalAlignment = CoreHorizontalAlignment.RIGHT)

  /**
   * Converts a core alignment to its singleton object; each value always maps to the same
   * instance.
   */
  public object Factory {
    /**
     * Returns the given [CoreHorizontalAlignment] as a strongly typed public api type.
     */
    public fun convertToPublic(coreHorizontalAlignment: CoreHorizontalAlignment): HorizontalAlignment
        = when (coreHorizontalAlignment) {
        CoreHorizontalAlignment.CENTER -> Center

        CoreHorizontalAlignment.JUSTIFY -> Justify

        CoreHorizontalAlignment.LEFT -> Left

        CoreHorizontalAlignment.RIGHT -> Right
    }
  }
}
