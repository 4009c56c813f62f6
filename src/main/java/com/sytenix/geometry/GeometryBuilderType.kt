/*
 * Maps each native builder type to a single public singleton, so builder kinds can be compared by
 * identity. GeometryBuilder.objectType converts through Factory on every read and does not cache
 * the result.
 */
package com.sytenix.geometry

import com.sytenix.internal.jni.CoreGeometryBuilderType

/**
 * The type of a GeometryBuilder. A GeometryBuilderType describes the base geometry type available
 * to construct the Geometry.
 */
public sealed class GeometryBuilderType(internal val coreGeometryBuilderType: CoreGeometryBuilderType) {
  public object PointBuilder : GeometryBuilderType(CoreGeometryBuilderType.POINTBUILDER)
  public object EnvelopeBuilder : GeometryBuilderType(CoreGeometryBuilderType.ENVELOPEBUILDER)
  public object PolylineBuilder : GeometryBuilderType(CoreGeometryBuilderType.POLYLINEBUILDER)
  public object PolygonBuilder : GeometryBuilderType(CoreGeometryBuilderType.POLYGONBUILDER)
  public object MultipointBuilder : GeometryBuilderType(CoreGeometryBuilderType.MULTIPOINTBUILDER)
  /**
   * Unknown carries the native UNKNOWN value, so a builder of unrecognized kind still converts to
   * a public value instead of failing.
   */
  public object Unknown : GeometryBuilderType(CoreGeometryBuilderType.UNKNOWN)
  internal object Factory {
    fun convertToPublic(coreGeometryBuilderType: CoreGeometryBuilderType): GeometryBuilderType {
      // This when has no else branch and returns a value, so it must cover every native constant.
      // A constant added on the native side needs a branch here before this compiles.
      return when (coreGeometryBuilderType) {
        CoreGeometryBuilderType.POINTBUILDER -> PointBuilder
        CoreGeometryBuilderType.ENVELOPEBUILDER -> EnvelopeBuilder
        CoreGeometryBuilderType.POLYLINEBUILDER -> PolylineBuilder
        CoreGeometryBuilderType.POLYGONBUILDER -> PolygonBuilder
        CoreGeometryBuilderType.MULTIPOINTBUILDER -> MultipointBuilder
        CoreGeometryBuilderType.UNKNOWN -> Unknown
      }
    }
  }
}
