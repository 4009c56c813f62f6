package com.sytenix.geometry

import com.sytenix.internal.jni.CoreGeometryType

/**
 * Defines the type of geometry.
 */
public sealed class GeometryType(internal val coreGeometryType: CoreGeometryType) {

  /** 2-dimensional geometry with X and Y coordinates. */
  public object Point : GeometryType(CoreGeometryType.POINT)

  /** A four-sided area defined by X and Y coordinates.
   * It may include Z and M values. */
  public object Envelope : GeometryType(CoreGeometryType.ENVELOPE)

  /**
   * Geometry with of one or more paths in a linear or non-linear manner. A single path
   * describes a polyline. Each vertex has X and Y coordinates associated with it. It may include Z
   * and M values.
   */
  public object Polyline : GeometryType(CoreGeometryType.POLYLINE)

  /**
   * Geometry with a vector of rings defining the polygons. Each vertex has X and Y coordinates
   * associated with it and defining the polygon rings.It may include Z and M values.
   */
  public object Polygon : GeometryType(CoreGeometryType.POLYGON)

  /** Geometry defined by a set of points and may include Z and M values. */
  public object Multipoint : GeometryType(CoreGeometryType.MULTIPOINT)

  /** Unknown geometry type. */
  public object Unknown : GeometryType(CoreGeometryType.UNKNOWN)

  /**
   * Every core value maps to one shared singleton, so callers can match results with is or ==.
   */
  public object Factory {

    /**
     * Converts a CoreGeometryType into a GeometryType.
     * */
    public fun convertToPublic(coreGeometryType: CoreGeometryType) : GeometryType {
      // UNKNOWN maps to Unknown rather than null, so this never returns null. GeometryFactory, by
      // contrast, yields null for that type. There is no else branch, so new core constants must
      // be added here.
      return when (coreGeometryType) {
        CoreGeometryType.POINT -> Point

        CoreGeometryType.ENVELOPE -> Envelope

        CoreGeometryType.POLYLINE -> Polyline

        CoreGeometryType.POLYGON -> Polygon

        CoreGeometryType.MULTIPOINT -> Multipoint

        CoreGeometryType.UNKNOWN -> Unknown
      }
    }
  }
}
