package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreFontDecoration

/** Represents a decoration for a font. */
public sealed class FontDecoration constructor(internal val coreFontDecoration: CoreFontDecoration) {
  /** A font decoration consisting of a line through the text. */
  public object LineThrough : FontDecoration(coreFontDecoration = CoreFontDecoration.LINETHROUGH)

  /** Indicates that no decoration is set. */
  public object None : FontDecoration(coreFontDecoration = CoreFontDecoration.NONE)

  /** A font decoration consisting of an underline beneath the text. */
  public object Underline : FontDecoration(coreFontDecoration = CoreFontDecoration.UNDERLINE)

  /**
   * Maps a core decoration value back to its shared singleton, so identity and equality checks on
   * the result both hold.
   */
  public object Factory {
    /**
     * Returns the given [CoreFontDecoration] as a strongly typed public api type.
     */
    public fun convertToPublic(coreFontDecoration: CoreFontDecoration): FontDecoration =
        when (coreFontDecoration) {
        CoreFontDecoration.LINETHROUGH -> LineThrough

        CoreFontDecoration.NONE -> None

        CoreFontDecoration.UNDERLINE -> Underline
    }
  }
}
