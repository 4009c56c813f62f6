package com.sytenix.geometry

import com.sytenix.internal.jni.CorePolyline
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A polyline geometry comprises [Part] objects that are composed of a sequence of two or more
 * vertices. It has a length but no area. It contains an array of [Part] objects. If a
 * spatial reference is not supplied, the spatial reference is inferred from the points.
 *
 * @property corePolyline The native CorePolyline instance.
 */
public class Polyline internal constructor(
    internal val corePolyline: CorePolyline
) : Multipart(corePolyline) {

    /**
     * Constructs a polyline geometry with the given [Iterable]<[MutablePart]> collection.
     *
     * @param mutableParts The mutable parts.
     */
    public constructor(mutableParts: Iterable<MutablePart>) : this(
        corePolyline = PolylineBuilder(mutableParts).toGeometry().corePolyline
    )

    /**
     * Constructs a polyline geometry with the given [Iterable]<[Point]> collection.
     *
     * The contents and spatial reference of the input points are copied to the polyline.
     * If the spatial reference is not provided, it is inferred from the points iterable.
     *
     * @param points The points.
     * @param spatialReference The spatial reference for the polyline.
     */
    public constructor(points: Iterable<Point>, spatialReference: SpatialReference? = null) : this(
        // build the polyline through a PolylineBuilder and pass its native instance to the primary constructor
        corePolyline = PolylineBuilder(points, spatialReference).toGeometry().corePolyline
    )

    /**
     * Wraps an existing native polyline through the internal primary constructor.
     * PolylineBuilder.toGeometry and PolygonBuilder.toPolyline unwrap their native results through
     * this factory and assert that the result is non-null.
     */
    public object Factory : WrappingFactory<CorePolyline, Polyline>(::Polyline)
}
