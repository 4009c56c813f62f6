package com.sytenix.geometry

import com.sytenix.internal.jni.CoreGeometry
import com.sytenix.internal.jni.CorePolygon
import com.sytenix.internal.jni.CorePolygonBuilder
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A class for building Polygons and modifying the geometry of an existing Polygon.
 *
 * @property corePolygonBuilder The native CorePolygonBuilder instance.
 */
public class PolygonBuilder internal constructor(
    internal val corePolygonBuilder: CorePolygonBuilder
) : MultipartBuilder<Polygon>(corePolygonBuilder) {

    /**
     * Constructs the builder with the given [Polygon]. The
     * contents and spatial reference of the input geometry are copied to the builder.
     *
     * @param polygon The polygon.
     * @param block The block of code to execute in the builder.
     */
    public constructor(
        polygon: Polygon?,
        block: PolygonBuilder.() -> Unit = {}
    ) : this(corePolygonBuilder = CorePolygonBuilder(polygon?.corePolygon)) {
        // The block runs only after the native builder holds a copy of the polygon, so it sees and
        // edits that copy. A null polygon gives an empty builder.
        block()
    }

    /**
     * Constructs a Polygon builder with an empty polygon geometry using the specified
     * [SpatialReference], or without a SpatialReference if left null.
     *
     * @param spatialReference The spatial reference.
     * @param block The block of code to execute in the builder.
     */
    public constructor(
        spatialReference: SpatialReference? = null,
        block: PolygonBuilder.() -> Unit = {}
    ) : this(corePolygonBuilder = CorePolygonBuilder(spatialReference?.coreSpatialReference)) {
        // The block runs on an empty builder whose spatial reference is already fixed.
        block()
    }

    /**
     * Constructs the builder with the given [Iterable]<[MutablePart]> collection.
     * The contents of the input parts are copied to the builder, and the spatial reference
     * is taken from the first part.
     *
     * @param mutableParts The mutable parts.
     * @param block The block of code to execute in the builder.
     */
    public constructor(
        mutableParts: Iterable<MutablePart>,
        block: PolygonBuilder.() -> Unit = {}
    ) : this(corePolygonBuilder = CorePolygonBuilder(mutableParts.firstOrNull()?.spatialReference?.coreSpatialReference)) {
        // The spatial reference is taken only from the first part, before any part is added. An
        // empty iterable gives a builder with no spatial reference and no parts.
        parts.addAll(mutableParts)
        // The block runs after the parts are added, so it can edit or remove them.
        block()
    }

    /**
     * Constructs the builder with the given [Iterable]<[Point]> collection.
     * The contents of the input points are copied to the builder.
     * Optionally you can override the builder's spatial reference. If a spatial reference is not provided
     * it is taken from the first point.
     *
     * @param points The points.
     * @param spatialReference The spatial reference for the polygon.
     * @param block The block of code to execute in the builder.
     */
    public constructor(
        points: Iterable<Point>,
        spatialReference: SpatialReference? = null,
        block: PolygonBuilder.() -> Unit = {}
    ) : this(
        corePolygonBuilder = CorePolygonBuilder(
            // determine a spatial reference, priority is the spatial reference parameter,
            // otherwise, the spatial reference of the first point, otherwise null
            spatialReference?.coreSpatialReference
                ?: points.firstOrNull()?.spatialReference?.coreSpatialReference
        )
    ) {
        // The spatial reference is fixed before any point is added. Points are appended in
        // iteration order. An empty iterable leaves the builder empty.
        points.forEach {
            addPoint(it)
        }
        // The block runs after all points are added, so it starts from the filled builder.
        block()
    }

    /**
     * Converts the polygon to a polyline.
     *
     * @return The derived polyline.
     */
    public fun toPolyline(): Polyline =
        Polyline.Factory.convertToPublic(corePolygonBuilder.toPolyline())!!

    /**
     * Replaces the state of this builder with the state of another geometry instance.
     */
    override fun replaceGeometry(geometry: Polygon?) {
        // A null polygon reaches the native builder as null.
        corePolygonBuilder.replaceGeometry(geometry?.corePolygon as? CoreGeometry?)
    }

    /**
     * Constructs, and returns, a [Polygon] of the current state of the builder.
     */
    override fun toGeometry(): Polygon =
        Polygon.Factory.convertToPublic(corePolygonBuilder.toGeometry() as CorePolygon)!!

    /**
     * Wraps an existing native builder through the internal primary constructor, without copying
     * any geometry.
     */
    public object Factory : WrappingFactory<CorePolygonBuilder, PolygonBuilder>(::PolygonBuilder)
}
