package com.sytenix.geometry

import com.sytenix.internal.jni.CorePolygon
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Represents a collection of points forming one or more rings in a polygon.
 *
 * Polygons can be created via the Polygon constructors or via a [PolygonBuilder].
 */
public class Polygon internal constructor(internal val corePolygon: CorePolygon) : Multipart(corePolygon) {

    /** Creates a Polygon from a list of Part objects.
     *
     *  @param mutableParts An iterable collection of rings (mutable part objects)
     */
    public constructor(mutableParts: Iterable<MutablePart>): this(PolygonBuilder(mutableParts).toGeometry().corePolygon)

    /**
     * Convenience constructor for creating a polygon from a sequence of Point objects.
     *
     *  @param points A sequence of polygon points.
     *  @param spatialReference Spatial reference for this geometry, or null.
     */
    public constructor(points: Iterable<Point>, spatialReference: SpatialReference? = null): this(PolygonBuilder(points, spatialReference).toGeometry().corePolygon)

    /** Converts a polygon into an equivalent polyline. The polygon boundary is copied.
     */
    public fun toPolyline(): Polyline = Polyline.Factory.convertToPublic(corePolygon.toPolyline())!!

    /**
     * Wraps an existing core polygon directly. The public constructors instead build a polygon
     * through PolygonBuilder and take the resulting core polygon.
     */
    public object Factory : WrappingFactory<CorePolygon, Polygon>({ Polygon(it) })
}
