package com.sytenix.geometry

import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreGeometry
import com.sytenix.io.JsonSerializable
import com.sytenix.io.JsonSerializableImpl

/**
 * A Geometry describes a shape made up of coordinates and a spatial reference. Geometry also
 * includes support for properties such as extent and spatial relationships with other Geometry
 * objects. Geometries are immutable and cannot be modified after construction.
 */
public sealed class Geometry protected constructor(internal val coreGeometry: CoreGeometry) :
  JsonSerializable by JsonSerializableImpl(coreGeometry) {

  /**
   * Gets the topological dimension of the Geometry.
   */
  public val dimension: GeometryDimension
    get() = GeometryDimension.Factory.convertToPublic(coreGeometry.dimension)

  /**
   * Gets the extent of the Geometry.
   */
  public val extent: Envelope
    get() = _extent ?: run {
      // Geometries are immutable, so the converted extent is cached on first read. The `!!` turns
      // a null extent from the core object into a NullPointerException.
      Envelope.Factory.convertToPublic(coreGeometry.extent)!!.also {
        _extent = it
      }
    }

  /**
   * Stays null until `extent` is first read.
   */
  private var _extent: Envelope? = null

  /**
   * Indicates if the Geometry contains curves.
   */
  public val hasCurves: Boolean
    get() = coreGeometry.hasCurves

  /**
   * For Point geometry, hasM indicates if the Geometry contains an M-value. For other geometry
   * types, hasM indicates if any Point part of the Geometry contains an M-value. If a geometry has
   * an M coordinate, but it is empty, then hasM will return false. An empty geometry returns
   * false.
   */
  public val hasM: Boolean
    get() = coreGeometry.hasM

  /**
   * For Point geometry, hasZ indicates if the Geometry contains a Z-value. For other geometry
   * types, hasZ indicates if any Point part of the Geometry contains a Z-value. If a geometry has
   * a Z coordinate, but it is empty, then hasZ will return false. An empty geometry returns false.
   */
  public val hasZ: Boolean
    get() = coreGeometry.hasZ

  /**
   * Indicates if the Geometry is empty.
   */
  public fun isEmpty(): Boolean = coreGeometry.isEmpty

  /**
   * Gets the type of the Geometry.
   */
  internal val objectType: GeometryType
    get() = GeometryType.Factory.convertToPublic(coreGeometry.objectType)

  /**
   * Gets the spatial reference of the Geometry. This can be null for custom geometries constructed
   * by applications that were created without specifying spatial references.
   */
  public val spatialReference: SpatialReference?
    get() = _spatialReference ?: run {
      // A null result is stored but not kept, so `?:` runs the conversion again on every read
      // while the core object has no spatial reference.
      SpatialReference.Factory.convertToPublic(coreGeometry.spatialReference).also {
        _spatialReference = it
      }
    }

  /**
   * Internal so other code in the module can set it ahead of time. Once set, the getter returns it
   * without asking the core object.
   */
  internal var _spatialReference: SpatialReference? = null

  /**
   * Gets any JSON fields that are not part of the spec. This is used to capture formatting that
   * is common, but not part of the spec, which can be perpetuated elsewhere if it will be
   * saved again.
   */
  internal val unknownJson: Map<String, Any>
    get() = _unknownJson ?: convertToPublic<String, Any>(coreGeometry.unknownJSON).also {
      // The map is converted once and the same instance is returned on later reads.
      _unknownJson = it
    }

  private var _unknownJson: MutableDictionaryImpl<String, Any>? = null

  /**
   * Gets any JSON field that are not supported by this version of the API. This is used to capture
   * formatting that is common, but not part of the spec, which can be perpetuated elsewhere if it
   * will be saved again.
   */
  internal val unsupportedJson: Map<String, Any>
    get() = _unsupportedJson ?: convertToPublic<String, Any>(coreGeometry.unsupportedJSON).also {
      // Cached the same way as `unknownJson`, in its own field.
      _unsupportedJson = it
    }

  private var _unsupportedJson: MutableDictionaryImpl<String, Any>? = null

  /**
   * Returns a value indicating whether this Geometry and [other] Geometry are equal to one another.
   */
  override fun equals(other: Any?): Boolean {
    // Equality is decided by the wrapped core objects, not by wrapper identity. Any non-Geometry
    // value is never equal. `hashCode` also comes from the core object, so equal wrappers hash
    // alike.
    return if (other is Geometry) coreGeometry == other.coreGeometry else false
  }

  /**
   * Returns a value indicating whether this Geometry and other Geometry are equal to one another
   * within a [tolerance].
   */
  public fun equals(right: Geometry, tolerance: Double): Boolean {
    // Anything other than true, including null, counts as not equal.
    return coreGeometry.equalsWithTolerance(right.coreGeometry, tolerance) == true
  }

  /**
   * Returns a hash code value for the Geometry.
   */
  override fun hashCode(): Int = coreGeometry.hash.toInt()

  /**
   * The single-argument `fromJsonOrNull` turns any exception thrown while parsing or converting
   * into null instead of letting it propagate.
   */
  public companion object {

    /**
     * Creates a Geometry object from a geometry serialized in JSON format and optionally supplies a
     * SpatialReference if JSON does not have spatial reference information. If null is passed in
     * for spatialReference, JSON parsing will expect having spatial reference information inside
     * the JSON.
     */
    public fun fromJsonOrNull(inputJson: String, spatialReference: SpatialReference?): Geometry? =
      Geometry.Factory.convertToPublic(CoreGeometry.fromJSONWithSpatialReference(inputJson, spatialReference?.coreSpatialReference))

    /**
     * Creates a Geometry object from a geometry serialized in JSON format.
     */
    public fun fromJsonOrNull(json: String): Geometry? =
      kotlin.runCatching { Geometry.Factory.convertToPublic(CoreGeometry.fromJSON(json)) }.getOrNull()

  }

  /**
   * Maps a core geometry to the matching public Geometry subclass.
   */
  public object Factory : GeometryFactory()

}
