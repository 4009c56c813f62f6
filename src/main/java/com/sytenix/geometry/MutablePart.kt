package com.sytenix.geometry

import com.sytenix.internal.jni.CoreMutablePart
import com.sytenix.internal.wrapping.WrappingFactory
import kotlin.collections.AbstractList
import kotlin.collections.AbstractMutableList

/**
 * A mutable geometry part, exposed as the list of its segments.
 *
 * Access the geometry data using getters and add/remove/update them using the different
 * methods provided. These modifications apply directly to the instance of the MutablePart.
 *
 * When constructing a MutablePart, including it in a new MutablePartCollection or
 * using it to construct a new Polygon or Polyline are good choices depending on your
 * workflow.
 */
public class MutablePart internal constructor(
    coreMutablePart: CoreMutablePart
) : AbstractMutableList<Segment>() {

    /**
     * Creates an empty MutablePart.
     *
     * @param spatialReference The spatial reference of the new empty MutablePart instance.
     */
    public constructor(
        spatialReference: SpatialReference? =
            null
    ) : this(CoreMutablePart(spatialReference?.coreSpatialReference)) {
        // Keep the given reference so the getter can return it without converting from the core. A
        // null here leaves the getter to ask the core.
        _spatialReference = spatialReference
    }

    public companion object {

        /**
         * Creates a MutablePart instance with the [points] as endpoints of each Segment.
         * All Segments will be straight line segments.
         *
         * If [spatialReference] is null, the spatial reference of the first point is used.
         */
        public fun createWithPoints(
            points: Iterable<Point>,
            spatialReference: SpatialReference? = null
        ): MutablePart = MutablePart(spatialReference ?: points.firstOrNull()?.spatialReference).apply {
            // Points are appended in iteration order. An empty iterable gives an empty part whose
            // spatial reference is the one passed, or null.
            points.forEach { addPoint(it) }
        }

        /**
         * Creates a MutablePart instance with the segments being added in the order they're
         * iterated over in [segments].
         *
         * If [spatialReference] is null, the spatial reference of the first segment is used.
         */
        public fun createWithSegments(
            segments: Iterable<Segment>,
            spatialReference: SpatialReference? = null
        ): MutablePart = MutablePart(spatialReference ?: segments.firstOrNull()?.spatialReference).apply {
            // add(element) on AbstractMutableList calls add(size, element), so each segment is
            // inserted at the current end and iteration order is kept.
            segments.forEach { add(it) }
        }
    }

    /**
     * All geometry state lives in this core object. Every read and edit below goes straight to it.
     */
    internal val coreMutablePart: CoreMutablePart = coreMutablePart

    /**
     * Null means either not yet read or truly null. Only a non-null value stops the getter from
     * asking the core again.
     */
    private var _spatialReference: SpatialReference? = null

    /**
     * After the first non-null result, this returns the cached reference and does not query the
     * core again.
     */
    public val spatialReference: SpatialReference?
        get() = _spatialReference
            ?: SpatialReference.Factory.convertToPublic(coreMutablePart.getSpatialReference())
                .also {
                    _spatialReference = it
                }

    /**
     * Appends a `Point` with coordinates ([x], [y]) to this geometry.
     *
     * @param x The x-coord of the new point
     * @param y The y-coord of the new point
     */
    public fun addPoint(x: Double, y: Double) {
        coreMutablePart.addPointXY(x, y)
    }

    /**
     * Appends a `Point` with coordinates ([x], [y], [z]) to this geometry.
     *
     * @param x The x-coord of the new point.
     * @param y The y-coord of the new point.
     * @param z The z-coord of the new point.
     */
    public fun addPoint(x: Double, y: Double, z: Double) {
        coreMutablePart.addPointXYZ(x, y, z)
    }

    /**
     * Appends a Point to the end of this geometry.
     *
     * @param point The point to append.
     */
    public fun addPoint(point: Point) {
        coreMutablePart.addPoint(point.corePoint)
    }

    /**
     * Out-of-range indexes return -1 instead of throwing, unlike getPoint. The three index lookups
     * below follow the same rule.
     */
    public fun getEndPointIndexFromSegmentIndex(segmentIndex: Int): Int {
        return try {
            return coreMutablePart.getEndPointIndexFromSegmentIndex(segmentIndex).toInt()
        } catch (e: java.lang.IndexOutOfBoundsException) {
            -1
        }
    }

    /**
     * The !! throws a NullPointerException if the core returns no point.
     */
    public fun getPoint(pointIndex: Int): Point {
        return Point.Factory.convertToPublic(coreMutablePart.getPoint(pointIndex))!!
    }

    public fun getSegmentIndexFromEndPointIndex(pointIndex: Int): Int {
        return try {
            return coreMutablePart.getSegmentIndexFromEndPointIndex(pointIndex).toInt()
        } catch (e: java.lang.IndexOutOfBoundsException) {
            -1
        }
    }

    public fun getSegmentIndexFromStartPointIndex(pointIndex: Int): Int {
        return try {
            return coreMutablePart.getSegmentIndexFromStartPointIndex(pointIndex).toInt()
        } catch (e: java.lang.IndexOutOfBoundsException) {
            -1
        }
    }

    public fun getStartPointIndexFromSegmentIndex(segmentIndex: Int): Int {
        return try {
            return coreMutablePart.getStartPointIndexFromSegmentIndex(segmentIndex).toInt()
        } catch (e: java.lang.IndexOutOfBoundsException) {
            -1
        }
    }

    /**
     * Read from the core on every access, so it reflects the latest edits.
     */
    public val hasCurves: Boolean
        get() {
            return coreMutablePart.getHasCurves()
        }

    /**
     * Inserts at pointIndex; later points move up by one.
     */
    public fun addPoint(pointIndex: Int, x: Double, y: Double) {
        coreMutablePart.insertPointXY(pointIndex, x, y)
    }

    public fun addPoint(pointIndex: Int, x: Double, y: Double, z: Double) {
        coreMutablePart.insertPointXYZ(pointIndex, x, y, z)
    }

    public fun addPoint(pointIndex: Int, point: Point) {
        coreMutablePart.insertPoint(pointIndex, point.corePoint)
    }

    /**
     * Appends by inserting at the current pointCount.
     */
    public fun addPoints(points: Iterable<Point>) {
        addPoints(pointCount, points)
    }

    /**
     * The index rises once per point, so the points keep their order. For example, startIndex 2
     * with points A, B puts A at 2 and B at 3.
     */
    public fun addPoints(startIndex: Int, points: Iterable<Point>) {
        var i = startIndex
        points.forEach {
            addPoint(i++, it)
        }
    }

    /**
     * The point is read before removal, because afterwards the index refers to the next point.
     */
    public fun removePoint(pointIndex: Int): Point {
        return getPoint(pointIndex).also {
            coreMutablePart.removePoint(pointIndex)
        }
    }

    /**
     * Returns the point that was replaced, read before the write.
     */
    public fun setPoint(pointIndex: Int, point: Point): Point {
        return getPoint(pointIndex).also {
            coreMutablePart.setPoint(pointIndex, point.corePoint)
        }
    }

    /**
     * A live view, not a snapshot: size and get go to the core on each call, so later edits show
     * through.
     */
    public val points: Iterable<Point> = object : AbstractList<Point>() {
        override val size: Int
            get() = pointCount
        override fun get(index: Int): Point =
            getPoint(index)
    }

    /**
     * Read from the core on every access, so it reflects the latest edits.
     */
    public val startPoint: Point?
        get() = Point.Factory.convertToPublic(coreMutablePart.getStartPoint())

    /**
     * Returns the end point of this part, read from the core on every access.
     */
    public val endPoint: Point?
        get() = Point.Factory.convertToPublic(coreMutablePart.getEndPoint())

    /**
     * Counts points. The list size below counts segments instead.
     */
    public val pointCount: Int
        get() = coreMutablePart.getPointCount().toInt()

    public val segmentCount: Int
        get() = coreMutablePart.getSegmentCount().toInt()

    /**
     * As a List, this part holds segments, so size is the segment count rather than pointCount.
     */
    override val size: Int
        get() = segmentCount

    /**
     * The !! throws a NullPointerException if the core returns no segment.
     */
    override fun get(index: Int): Segment = Segment.Factory.convertToPublic(
        coreMutablePart.getSegment(index)
    )!!

    /**
     * Every list insertion, including add(element) and addAll, ends up here.
     */
    override fun add(index: Int, element: Segment) {
        coreMutablePart.insertSegment(index, element.coreSegment)
    }

    /**
     * The segment is read before removal so it can be returned.
     */
    override fun removeAt(index: Int): Segment = this[index].also {
        coreMutablePart.removeSegment(index)
    }

    /**
     * Returns the segment that was replaced, read before the write.
     */
    override fun set(index: Int, element: Segment): Segment = this[index].also {
        coreMutablePart.setSegment(index, element.coreSegment)
    }

    /**
     * One core call empties the part, instead of the base class removing elements one by one.
     */
    override fun clear() {
        coreMutablePart.removeAll()
    }

    /**
     * Asked of the core directly rather than by checking size == 0.
     */
    override fun isEmpty(): Boolean {
        return coreMutablePart.getIsEmpty()
    }

    /**
     * Wraps existing core parts in public instances through the internal constructor.
     */
    internal object Factory : WrappingFactory<CoreMutablePart, MutablePart>(::MutablePart)
}
