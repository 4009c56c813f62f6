package com.sytenix.geometry

import com.sytenix.internal.jni.CoreMultipoint
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A multipoint, which is a collection of independent points.
 */
public class Multipoint(internal val coreMultipoint: CoreMultipoint) : Geometry(coreMultipoint) {

  /**
   * Creates a multipoint geometry from a collection of points.
   *
   * @param points points on the multipoint.
   * @param spatialReference the spatialReference of the geometry.
   */
  public constructor(
        points: Iterable<Point>,
        spatialReference: SpatialReference? = null
    ) : this(
        MultipointBuilder(points, spatialReference).toGeometry().coreMultipoint
    )

  /**
   * Returns the [PointCollection] object associated with the multipoint.
   */
  private var _points: PointCollection? = null
  /**
   * Wrapped on first read and cached, so repeated reads return the same PointCollection object.
   */
  public val points: PointCollection
    get() = _points ?: PointCollection.Factory.convertToPublic(
            coreMultipoint.points
        )!!.also { _points = it }

  /**
   * MultipointBuilder.toGeometry uses this factory to wrap the core multipoint it produces.
   */
  public object Factory : WrappingFactory<CoreMultipoint, Multipoint>({ Multipoint(it) })
}
