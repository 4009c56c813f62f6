package com.sytenix.geometry

import com.sytenix.internal.jni.CoreMultipartBuilder

/**
 * A builder for a multi-part geometry.
 *
 * This abstract class is a specification for a builder type that can be used to construct
 * multi-part geometries of any supported type. It defines generic member functions common
 * to all multipart geometry builders. The concrete builders are [PolygonBuilder]
 * and [PolylineBuilder].
 */
public sealed class MultipartBuilder<T : Multipart>(
    internal val coreMultipartBuilder: CoreMultipartBuilder
) : GeometryBuilder<T>(coreMultipartBuilder) {

  /**
   * Cached public wrapper of the core parts. It stays null until parts is first read, and later
   * reads return this same object instead of wrapping again.
   */
  private var _parts: MutablePartCollection? = null

  /**
   * The [MutablePartCollection] object associated with the
   * [MultipartBuilder]. The size of the collection in the builder
   * can increase by adding parts.
   */
  public var parts: MutablePartCollection
    get() = _parts ?: MutablePartCollection.Factory.convertToPublic(
            coreMultipartBuilder.parts
        )!!.also {
            _parts = it
        }
    set(value) {
      _parts = value
      // Keep the cache and the core builder in step. Setting only the cache would leave geometry
      // built from the previous parts.
      coreMultipartBuilder.parts = value.coreMutablePartCollection
    }

  /**
   * Adds a point.
   *
   * @param x The x-coordinate of the point to add.
   * @param y The y-coordinate of the point to add.
   * @return The point index in the multipart geometry, not the internal [parts] index.
   */
  public fun addPoint(x: Double, y: Double): Int {
    return coreMultipartBuilder.addPointXY(x, y).toInt()
  }

  /**
   * Adds a point.
   *
   * @param x The x-coordinate of the point to add.
   * @param y The y-coordinate of the point to add.
   * @param z The z-coordinate of the point to add.
   *
   * @return The point index in the multipart geometry, not the internal [parts] index.
   */
  public fun addPoint(x: Double, y: Double, z: Double): Int {
    return coreMultipartBuilder.addPointXYZ(x, y, z).toInt()
  }

  /**
   * Adds a point.
   *
   * @param point A `Point` object used to create a new point.
   * @return The point index in the multipart geometry, not the internal [parts] index.
   */
  public fun addPoint(point: Point): Int {
    return coreMultipartBuilder.addPoint(point.corePoint).toInt()
  }

  public object Factory : MultipartBuilderFactory()
}
