package com.sytenix.geometry

import com.sytenix.internal.jni.CoreImmutablePart
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Represents a collection of segments in a multipart geometry. A Part can be a Polyline path,
 * or a Polygon ring.
 *
 * These objects are immutable. Mutable counterparts are [MutablePart]
 */
public class Part internal constructor(internal val coreImmutablePart: CoreImmutablePart) : AbstractList<Segment>() {
    /**
     * Cache for endPoint. It stays null until the first read, and a null conversion result is not
     * kept, so the next read asks the core part again.
     */
    private var _endPoint: Point? = null

    /**
     * Accesses the segment at the given 0-based index. Throws IndexOutOfBoundsException exception if
     * index is out of range.
     *
     * @throws IndexOutOfBoundsException
     */
    override operator fun get(index: Int): Segment = Segment.Factory.convertToPublic(coreImmutablePart.getSegment(index))!!

    /** Returns true if at least one segment is curved.
     */
    public val hasCurves: Boolean
        get() = coreImmutablePart.hasCurves

    /**
     * Returns true if this part is empty.
     */
    override fun isEmpty(): Boolean {
        return coreImmutablePart.isEmpty
    }
    private var _spatialReference: SpatialReference? = null

    /**
     * The spatial reference of the geometry.
     */
    public val spatialReference: SpatialReference?
        get() {
            // Part is immutable, so the first non-null wrapper is kept and returned on later
            // reads. A null result is not cached.
            _spatialReference = _spatialReference ?: SpatialReference.Factory.convertToPublic(coreImmutablePart.getSpatialReference())
            return _spatialReference
        }
    private var _startPoint: Point? = null

    /** Returns the first point from the part.
     */
    public val startPoint: Point?
        get() {
            _startPoint = _startPoint ?: Point.Factory.convertToPublic(coreImmutablePart.getStartPoint())
            return _startPoint
        }

    /**
     * The number of segments in the part.
     */
    override val size: Int
        get() = coreImmutablePart.getSegmentCount().toInt()

    /**
     * An iterable collection of points in the part.
     */
    public val points: Iterable<Point> = object : AbstractList<Point>() {
        // Size and items are read through pointCount and getPoint on each access, so this view
        // copies no points.
        override val size: Int
            get() = pointCount

        // An index outside 0 until pointCount is passed to the core part unchecked.
        override fun get(index: Int): Point = getPoint(index)
    }

    /**
     * Returns the count of points of a Part object.
     */
    public val pointCount: Int
        get() = coreImmutablePart.getPointCount().toInt()

    /**
     * Returns the count of segments of the part.
     */
    public val segmentCount: Int
        get() = coreImmutablePart.getSegmentCount().toInt()

    /**
     * Returns the end point index of the segment specified by the (0-based) segment index, or -1 if the
     * index is out of range.
     */
    public fun getEndPointIndexFromSegmentIndex(segmentIndex: Int): Int = try {
        // The core part reports an out-of-range index with IndexOutOfBoundsException. This maps it
        // to -1, so for a part with 3 segments, index 3 returns -1 instead of throwing. Other
        // exceptions still propagate.
        coreImmutablePart.getEndPointIndexFromSegmentIndex(segmentIndex).toInt()
    } catch (e: IndexOutOfBoundsException) {
        -1
    }

    /**
     * Returns the point at the specified index.
     */
    public fun getPoint(pointIndex: Int): Point = Point.Factory.convertToPublic(coreImmutablePart.getPoint(pointIndex))!!

    /**
     * Returns the segment index for a point corresponding to the supplied end point index. If the point is not the
     * end point of a segment, -1 is returned.
     *
     * @param pointIndex the part index of a point
     * @return the segment index in the part of a segment for which the point is the end point, or -1 if the point is
     * not an end point of a segment in the part
     */
    public fun getSegmentIndexFromEndPointIndex(pointIndex: Int): Int = try {
        // A point index that is out of range, or not an end point, gives -1 rather than an
        // exception.
        coreImmutablePart.getSegmentIndexFromEndPointIndex(pointIndex).toInt()
    } catch (e: IndexOutOfBoundsException) {
        -1
    }

    /**
     * Returns the segment index for a point corresponding to the supplied start point index. If the point is not the
     * start point of a segment, -1 is returned.
     *
     * @param pointIndex the part index of a point
     * @return the segment index in the part of a segment for which the point is the start point, or -1 if the point is
     * not a start point of a segment in the part
     */
    public fun getSegmentIndexFromStartPointIndex(pointIndex: Int): Int = try {
        coreImmutablePart.getSegmentIndexFromStartPointIndex(pointIndex).toInt()
    } catch (e: IndexOutOfBoundsException) {
        -1
    }

    /**
     * Returns the start point index of the segment specified by the (0-based) segment index.
     */
    public fun getStartPointIndexFromSegmentIndex(segmentIndex: Int): Int = try {
        // This is the same mapping as the end point lookup. Callers must test for -1 before using
        // the result as a point index.
        coreImmutablePart.getStartPointIndexFromSegmentIndex(segmentIndex).toInt()
    } catch (e: IndexOutOfBoundsException) {
        -1
    }

    /**
     * Returns the end point of the part.
     */
    public val endPoint: Point?
        get() {
            _endPoint = _endPoint ?: Point.Factory.convertToPublic(coreImmutablePart.getEndPoint())
            return _endPoint
        }

    /**
     * Wraps a core part in a new Part instance.
     */
    public object Factory : WrappingFactory<CoreImmutablePart, Part>({ Part(it) })
}
