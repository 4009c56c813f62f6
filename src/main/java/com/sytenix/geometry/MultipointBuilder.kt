package com.sytenix.geometry

import com.sytenix.internal.jni.CoreMultipoint
import com.sytenix.internal.jni.CoreMultipointBuilder
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A builder for a multipoint.
 */
public class MultipointBuilder internal constructor(
    internal val coreMultipointBuilder: CoreMultipointBuilder
) : GeometryBuilder<Multipoint>(coreMultipointBuilder) {

  /**
   * Creates a new multipoint builder from [spatialReference].
   */
  public constructor(
      spatialReference: SpatialReference? = null,
      block: MultipointBuilder.() -> Unit = {}
  ) : this(CoreMultipointBuilder(
      spatialReference?.coreSpatialReference
  )) {
    // The block runs only after the core builder exists, so it can read and change this builder's
    // points.
    block()
  }

  /**
   * Constructs a new multipoint builder.
   *
   * @param multipoint The [Multipoint] to use for initialization.
   */
  public constructor(
      multipoint: Multipoint?,
      block: MultipointBuilder.() -> Unit = {}
  ) : this(CoreMultipointBuilder(multipoint?.coreMultipoint)) {
    block()
  }

  /**
   * Constructs a multipoint builder from a collection of the [points].
   *
   * @param points The list of points to be added to the multipoint.
   * @param spatialReference The [SpatialReference] that identifies the coordinate system of the
   * geometry. If null, the spatial reference of the first point is used.
   */
  public constructor(
        points: Iterable<Point>,
        spatialReference: SpatialReference? = null,
        block: MultipointBuilder.() -> Unit = {}
    ) : this(
            CoreMultipointBuilder(
                spatialReference?.coreSpatialReference
                    ?: points.firstOrNull()?.spatialReference?.coreSpatialReference
            )
        ) {
    // Points are added before the block runs, so the block sees them. If points is empty and
    // spatialReference is null, the core builder was created with a null spatial reference.
    this.points.addAll(points)
    block()
  }

  /**
   * The [MutablePointCollection] object associated with the MultipointBuilder.
   * The size of the collection held by the builder can increase by adding points.
   */
  private var _points: MutablePointCollection? = null
  public var points: MutablePointCollection
    get() {
      // Wrapped on first read and cached. The setter replaces both this cache and the core
      // collection.
      return _points ?: MutablePointCollection.Factory.convertToPublic(
              coreMultipointBuilder.points
          )!!.also {
              _points = it
          }
    }
    set(value) {
      _points = value
      // Update the core builder too, so toGeometry reflects the assigned collection and not the
      // old one.
      coreMultipointBuilder.points = value.coreMutablePointCollection
    }

  /**
   * Replaces the builder geometry with the supplied [geometry].
   */
  override fun replaceGeometry(geometry: Multipoint?) {
    coreMultipointBuilder.replaceGeometry(geometry?.coreMultipoint)
  }

  /**
   * Returns [Multipoint] geometry from the current shape of the geometry builder.
   */
  override fun toGeometry(): Multipoint {
    // The cast assumes the core builder returns a multipoint. The !! throws if wrapping yields
    // null.
    return Multipoint.Factory.convertToPublic(
        coreMultipointBuilder.toGeometry() as CoreMultipoint
    )!!
  }

  public object Factory : WrappingFactory<CoreMultipointBuilder, MultipointBuilder>({ MultipointBuilder(it) })
}
