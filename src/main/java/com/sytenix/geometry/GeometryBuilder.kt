package com.sytenix.geometry

import com.sytenix.internal.jni.CoreGeometryBuilder

/**
 * The base class to build geometries.
 */
public sealed class GeometryBuilder<T : Geometry>(internal val coreGeometryBuilder: CoreGeometryBuilder) {

  /**
   * Gets the extent of the GeometryBuilder.
   */
  public val extent: Envelope
    get() = Envelope.Factory.convertToPublic(coreGeometryBuilder.extent)!!

  /**
   * Indicates if the GeometryBuilder allows curves. This is set for the instance at its creation.
   */
  public val hasCurves: Boolean
    get() = coreGeometryBuilder.hasCurves

  /**
   * Indicates whether the geometry has m values.
   */
  public val hasM: Boolean
    get() = coreGeometryBuilder.hasM

  /**
   * Indicates whether the geometry has z values.
   */
  public val hasZ: Boolean
    get() = coreGeometryBuilder.hasZ

  /**
   * Indicates if the GeometryBuilder is empty.
   */
  public fun isEmpty(): Boolean = coreGeometryBuilder.isEmpty

  /**
   * Indicates if the GeometryBuilder is in a valid state to create a Geometry.
   */
  public fun isSketchValid(): Boolean = coreGeometryBuilder.isSketchValid

  /**
   * Gets the type of the GeometryBuilder.
   */
  internal val objectType: GeometryBuilderType
    get() = GeometryBuilderType.Factory.convertToPublic(coreGeometryBuilder.objectType)

  /**
   * Gets the spatial reference of the GeometryBuilder.
   */
  public val spatialReference: SpatialReference?
    get() = _spatialReference ?: run {
      // Only a non-null result stays cached. A null spatial reference is asked for again on each
      // read.
      SpatialReference.Factory.convertToPublic(coreGeometryBuilder.spatialReference).also {
        _spatialReference = it
      }
    }

  /**
   * Internal so module code can set it ahead of time. Once set, it is returned without asking the
   * core builder.
   */
  internal var _spatialReference: SpatialReference? = null

  /**
   * Creates a new Geometry with the same object type and state as the Geometry the
   * GeometryBuilder was created from.
   */
  public abstract fun toGeometry(): T

  /**
   * Replaces the GeometryBuilder with the state of the given [geometry].
   *
   * **Throws**
   *
   * An ArcGISException if the [geometry] types do not match.
   */
  public abstract fun replaceGeometry(geometry: T?)

  /**
   * Both `builder` functions use `!!`, so a core builder whose type the factory does not map
   * throws NullPointerException rather than returning null.
   */
  public companion object {

    /**
     * Constructs a GeometryBuilder copying the shape from an [geometry].
     */
    public fun builder(geometry: Geometry): GeometryBuilder<out Geometry> =
      (Factory.convertToPublic(CoreGeometryBuilder.createFromGeometry(geometry.coreGeometry))!!)

    /**
     * Constructs a GeometryBuilder using a Geometry type for construct and a [spatialReference]
     * instance.
     */
    public fun builder(geometryType: GeometryType, spatialReference: SpatialReference?): GeometryBuilder<out Geometry> =
      (Factory.convertToPublic(CoreGeometryBuilder.createFromGeometryTypeAndSpatialReference(geometryType.coreGeometryType, spatialReference?.coreSpatialReference))!!)

  }

  /**
   * Picks the public builder subclass from the core builder's object type.
   */
  public object Factory : GeometryBuilderFactory()

}
