package com.sytenix.geometry

import com.sytenix.internal.jni.CoreGeometryOffsetType

/**
 * The line corner modifier type.
 */
public sealed class GeometryOffsetType(internal val coreGeometryOffsetType: CoreGeometryOffsetType) {

  /**
   * Processed geometry is modified to maintain miter offset at inflection points based on specified,
   * or default, offset type.
   */
  public object Mitered : GeometryOffsetType(CoreGeometryOffsetType.MITERED)

  /**
   * Processed geometry is modified by closing inflection points with a line segment.
   */
  public object Bevelled : GeometryOffsetType(CoreGeometryOffsetType.BEVELLED)

  /**
   * Processed geometry is modified by closing inflection points with a circular arc.
   */
  public object Rounded : GeometryOffsetType(CoreGeometryOffsetType.ROUNDED)

  /**
   * Processed geometry is modified by closing inflection points on outside turns with square caps
   * and on the inside corners with bevels.
   */
  public object Squared : GeometryOffsetType(CoreGeometryOffsetType.SQUARED)

  /**
   * Conversions return the shared singleton objects, so results can be compared by identity or
   * with is.
   */
  public object Factory {

    /**
     * Converts a CoreGeometryOffsetType into a GeometryOffsetType.
     * */
    public fun convertToPublic(
      coreGeometryOffsetType: CoreGeometryOffsetType
    ) : GeometryOffsetType {
      // There is no else branch, so this when must cover every CoreGeometryOffsetType. A new core
      // constant has to be mapped here before this compiles.
      return when (coreGeometryOffsetType) {
        CoreGeometryOffsetType.MITERED -> Mitered

        CoreGeometryOffsetType.BEVELLED -> Bevelled

        CoreGeometryOffsetType.ROUNDED -> Rounded

        CoreGeometryOffsetType.SQUARED -> Squared
      }
    }
  }
}
