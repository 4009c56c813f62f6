/*
 * Translates a native dimension value into one of five public singletons. Geometry.dimension
 * converts again on each read rather than caching the result.
 */
package com.sytenix.geometry

import com.sytenix.internal.jni.CoreGeometryDimension

/**
 * The dimension of a Geometry. A GeometryDimension describes the number of dimensions used to
 * construct the Geometry.
 */
public sealed class GeometryDimension(internal val coreGeometryDimension: CoreGeometryDimension) {
  public object Point : GeometryDimension(CoreGeometryDimension.POINT)
  public object Curve : GeometryDimension(CoreGeometryDimension.CURVE)
  public object Area : GeometryDimension(CoreGeometryDimension.AREA)
  public object Volume : GeometryDimension(CoreGeometryDimension.VOLUME)
  public object Unknown : GeometryDimension(CoreGeometryDimension.UNKNOWN)

  internal object Factory {
    fun convertToPublic(coreGeometryDimension: CoreGeometryDimension): GeometryDimension {
      // The mapping is one-to-one and has no else branch, so every native constant has exactly one
      // public counterpart, and a new constant must be added here to keep the when exhaustive.
      return when (coreGeometryDimension) {
        CoreGeometryDimension.POINT -> Point
        CoreGeometryDimension.CURVE -> Curve
        CoreGeometryDimension.AREA -> Area
        CoreGeometryDimension.VOLUME -> Volume
        CoreGeometryDimension.UNKNOWN -> Unknown
      }
    }
  }
}
