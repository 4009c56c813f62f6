package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreFontStyle

/** Represents the font style. */
public sealed class FontStyle constructor(internal val coreFontStyle: CoreFontStyle) {
  /** Font style is set to italic. */
  public object Italic : FontStyle(coreFontStyle = CoreFontStyle.ITALIC)

  /** Font style is set to normal. */
  public object Normal : FontStyle(coreFontStyle = CoreFontStyle.NORMAL)

  /** Font style is set to oblique. */
  public object Oblique : FontStyle(coreFontStyle = CoreFontStyle.OBLIQUE)

  /**
   * Converts a core style value to the matching singleton object; each call returns the same
   * instance.
   */
  public object Factory {
    /**
     * Returns the given [CoreFontStyle] as a strongly typed public api type.
     */
    public fun convertToPublic(coreFontStyle: CoreFontStyle): FontStyle = when (coreFontStyle) {
        CoreFontStyle.ITALIC -> Italic

        CoreFontStyle.NORMAL -> Normal

        CoreFontStyle.OBLIQUE -> Oblique
    }
  }
}
