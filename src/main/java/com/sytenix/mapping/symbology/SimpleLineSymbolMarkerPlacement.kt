package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreSimpleLineSymbolMarkerPlacement

/**
 * Represents the placement of markers. Default placement is [SimpleLineSymbolMarkerPlacement.End].
 */
public sealed class SimpleLineSymbolMarkerPlacement(
  /**
   * The Core value of this SimpleLineSymbolMarkerPlacement.
   */
  internal val coreSimpleLineSymbolMarkerPlacement: CoreSimpleLineSymbolMarkerPlacement
) {
  /**
   * Indicates that the marker should be drawn at beginning of the symbol.
   */
  public object Begin :
    SimpleLineSymbolMarkerPlacement(CoreSimpleLineSymbolMarkerPlacement.BEGIN)

  /**
   * Indicates that the marker should be drawn at end of the symbol.
   *
   * Indicates that the marker should be drawn at end of the symbol.
   */
  public object End : SimpleLineSymbolMarkerPlacement(CoreSimpleLineSymbolMarkerPlacement.END)

  /**
   * Indicates that the markers should be drawn at beginning and end of the symbol.
   *
   * Indicates that the markers should be drawn at beginning and end of the symbol.
   */
  public object BeginAndEnd :
    SimpleLineSymbolMarkerPlacement(CoreSimpleLineSymbolMarkerPlacement.BEGINANDEND)

  /**
   * The factory object used for internal conversions between SimpleLineSymbolMarkerPlacement and
   * its JNI implementation.
   */
  internal object Factory {
    /**
     * Converts a [CoreSimpleLineSymbolMarkerPlacement] object to its corresponding public
     * [SimpleLineSymbolMarkerPlacement].
     */
    fun convertToPublic(
      coreSimpleLineSymbolMarkerPlacement: CoreSimpleLineSymbolMarkerPlacement
    ) =
      when (coreSimpleLineSymbolMarkerPlacement) {
        // Each core placement maps to one singleton, so identity comparison works on public
        // values. This `when` is an expression with no else branch, so every core constant needs a
        // branch here.
        CoreSimpleLineSymbolMarkerPlacement.BEGIN -> Begin
        // End is the default placement used by the SimpleLineSymbol constructor.
        CoreSimpleLineSymbolMarkerPlacement.END -> End
        CoreSimpleLineSymbolMarkerPlacement.BEGINANDEND -> BeginAndEnd
      }
  }
}
