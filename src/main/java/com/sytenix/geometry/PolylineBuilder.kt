package com.sytenix.geometry

import com.sytenix.internal.jni.CoreGeometry
import com.sytenix.internal.jni.CorePolyline
import com.sytenix.internal.jni.CorePolylineBuilder
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A class for building Polylines and modifying the geometry of an existing Polyline.
 *
 * @property corePolylineBuilder The native CorePolylineBuilder instance.
 */
public class PolylineBuilder internal constructor(
    internal val corePolylineBuilder: CorePolylineBuilder
) : MultipartBuilder<Polyline>(corePolylineBuilder) {

    /**
     * Constructs the builder with the given [Polyline].
     *
     * The contents and spatial reference of the input geometry are copied to the builder.
     *
     * @param polyline The polyline.
     * @param block The block of code to execute in the builder.
     */
    public constructor(
        polyline: Polyline?,
        block: PolylineBuilder.() -> Unit = {}
    ) : this(corePolylineBuilder = CorePolylineBuilder(polyline?.corePolyline)) {
        // The block runs only after the native builder holds a copy of the polyline, so it sees
        // and edits that copy. A null polyline gives an empty builder.
        block()
    }

    /**
     * Constructs a Polyline builder with an empty polyline geometry using the specified
     * [SpatialReference], or without a SpatialReference if left null.
     *
     * @param spatialReference The spatial reference.
     * @param block The block of code to execute in the builder.
     */
    public constructor(
        spatialReference: SpatialReference? = null,
        block: PolylineBuilder.() -> Unit = {}
    ) : this(corePolylineBuilder = CorePolylineBuilder(spatialReference?.coreSpatialReference)) {
        // The block runs on an empty builder whose spatial reference is already fixed.
        block()
    }

    /**
     * Constructs the builder with the given [Iterable]<[MutablePart]> collection.
     *
     * The contents of the input parts are copied to the builder, and the spatial reference
     * is taken from the first part.
     *
     * @param mutableParts The mutable parts.
     * @param block The block of code to execute in the builder.
     */
    public constructor(
        mutableParts: Iterable<MutablePart>,
        block: PolylineBuilder.() -> Unit = {}
    ) : this(corePolylineBuilder = CorePolylineBuilder(mutableParts.firstOrNull()?.spatialReference?.coreSpatialReference)) {
        // The spatial reference comes only from the first part and is set before any part is
        // added. An empty iterable gives no spatial reference and no parts.
        parts.addAll(mutableParts)
        // The block runs after the parts are added, so it can edit or remove them.
        block()
    }

    /**
     * Constructs the builder with the given [Iterable]<[Point]> collection.
     *
     * The contents of the input points are copied to the builder.
     * Optionally you can override the builder's spatial reference. If a spatial reference is not provided
     * it is taken from the first point.
     *
     * @param points The points.
     * @param spatialReference The spatial reference for the polyline.
     * @param block The block of code to execute in the builder.
     */
    public constructor(
        points: Iterable<Point>,
        spatialReference: SpatialReference? = null,
        block: PolylineBuilder.() -> Unit = {}
    ) : this(
        corePolylineBuilder = CorePolylineBuilder(
            // determine a spatial reference, priority is the spatial reference parameter,
            // otherwise, the spatial reference of the first point, otherwise null
            spatialReference?.coreSpatialReference
                ?: points.firstOrNull()?.spatialReference?.coreSpatialReference
        )
    ) {
        // The spatial reference is chosen before any point is added: the parameter wins, then the
        // first point's. Points are appended in iteration order. An empty iterable leaves the
        // builder empty.
        points.forEach {
            addPoint(it)
        }
        // The block runs after all points are added.
        block()
    }

    /**
     * Replaces the state of this builder with the state of another geometry instance.
     */
    override fun replaceGeometry(geometry: Polyline?) {
        // A null polyline reaches the native builder as null.
        corePolylineBuilder.replaceGeometry(geometry?.corePolyline as? CoreGeometry?)
    }

    /**
     * Constructs, and returns, a [Polyline] of the current state of the builder.
     */
    override fun toGeometry(): Polyline =
        Polyline.Factory.convertToPublic(corePolylineBuilder.toGeometry() as CorePolyline)!!

    /**
     * Wraps an existing native builder through the internal primary constructor.
     */
    public object Factory : WrappingFactory<CorePolylineBuilder, PolylineBuilder>(::PolylineBuilder)
}
