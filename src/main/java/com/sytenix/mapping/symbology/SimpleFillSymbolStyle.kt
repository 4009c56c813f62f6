package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreSimpleFillSymbolStyle

/**
 * Represents the simple fill styles of a fill symbol.
 */
public sealed class SimpleFillSymbolStyle(
  /**
   * The Core value of this SimpleFillSymbolStyle.
   */
  internal val coreSimpleFillSymbolStyle: CoreSimpleFillSymbolStyle
) {
  /**
   * A hatch pattern with lines every 45 degrees in the 2D coordinate system of the graphic.
   */
  public object BackwardDiagonal : SimpleFillSymbolStyle(CoreSimpleFillSymbolStyle.BACKWARDDIAGONAL)

  /**
   * A hatch pattern with vertical and horizontal lines, spaced equally.
   */
  public object Cross : SimpleFillSymbolStyle(CoreSimpleFillSymbolStyle.CROSS)

  /**
   * A hatch pattern with symmetrical diagonal lines that intersect with
   * the horizontal and vertical.
   *
   * A hatch pattern with symmetrical diagonal lines that intersect with
   * the horizontal and vertical.
   */
  public object DiagonalCross :
    SimpleFillSymbolStyle(CoreSimpleFillSymbolStyle.DIAGONALCROSS)

  /**
   * A hatch pattern with lines every -45 degrees (or 315 degrees) with respect to the 2D coordinate system of the
   * graphic
   */
  public object ForwardDiagonal :
    SimpleFillSymbolStyle(CoreSimpleFillSymbolStyle.FORWARDDIAGONAL)

  /**
   * A hatch pattern with horizontal lines spaced equally.
   */
  public object Horizontal : SimpleFillSymbolStyle(CoreSimpleFillSymbolStyle.HORIZONTAL)

  /**
   * No fill is drawn between the outline of the symbol.
   *
   * No fill is drawn between the outline of the symbol.
   */
  public object Null : SimpleFillSymbolStyle(CoreSimpleFillSymbolStyle.NULL)

  /**
   * The interior of the symbol is filled with the same color as its outline.
   *
   * The interior of the symbol is filled with the same color as its outline.
   */
  public object Solid : SimpleFillSymbolStyle(CoreSimpleFillSymbolStyle.SOLID)

  /**
   * A hatch pattern with vertical lines spaced equally.
   *
   * A hatch pattern with vertical lines spaced equally.
   */
  public object Vertical : SimpleFillSymbolStyle(CoreSimpleFillSymbolStyle.VERTICAL)

  /**
   * The factory object used for internal conversions between SimpleFillSymbolStyle and its JNI
   * implementation.
   */
  internal object Factory {
    /**
     * Converts a [CoreSimpleFillSymbolStyle] object to its corresponding public
     * [SimpleFillSymbolStyle].
     */
    fun convertToPublic(coreSimpleFillSymbolStyle: CoreSimpleFillSymbolStyle) =
      when (coreSimpleFillSymbolStyle) {
        // Each core value maps to exactly one singleton object, so public styles can be compared
        // by identity. Because this `when` is an expression with no else branch, a new core
        // constant must get its own branch here.
        CoreSimpleFillSymbolStyle.BACKWARDDIAGONAL -> BackwardDiagonal
        CoreSimpleFillSymbolStyle.CROSS -> Cross
        CoreSimpleFillSymbolStyle.DIAGONALCROSS -> DiagonalCross
        CoreSimpleFillSymbolStyle.FORWARDDIAGONAL -> ForwardDiagonal
        CoreSimpleFillSymbolStyle.HORIZONTAL -> Horizontal
        // Null is a real style meaning "no fill", not a missing value. It never stands in for a
        // Kotlin null.
        CoreSimpleFillSymbolStyle.NULL -> Null
        // Mapping back is the reverse of each object's constructor argument, so
        // convertToPublic(style.coreSimpleFillSymbolStyle) returns that same style object.
        CoreSimpleFillSymbolStyle.SOLID -> Solid
        CoreSimpleFillSymbolStyle.VERTICAL -> Vertical
      }
  }
}
