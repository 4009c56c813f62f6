package com.sytenix.geometry

import com.sytenix.internal.jni.CoreSegment

/**
 * Represents a segment of a multipart geometry. A segment is a section of a polygon or polyline
 * defined by two endpoints. Paths or parts of geometries are composed of segments. Segments can
 * either be line segments or curve segments.
 */
public sealed class Segment protected constructor(internal val coreSegment: CoreSegment) {

    /**
     * Not cached: each read converts the native segment type again.
     */
    internal val objectType: SegmentType
        get() = SegmentType.Factory.convertToPublic(coreSegment.objectType)
    /**
     * The start point of the segment.
     */
    internal lateinit var _startPoint: Point
    /**
     * Converted on first read and cached in the lateinit field. The isInitialized check avoids
     * reading an unset lateinit. Because _startPoint is internal, code in this module that assigns
     * it first stops the native start point from being read.
     */
    public val startPoint: Point
        get() = if(!::_startPoint.isInitialized) Point.Factory.convertToPublic(coreSegment.startPoint)!!.apply { _startPoint = this } else _startPoint

    /**
     * The end point of the segment.
     */
    internal lateinit var _endPoint: Point
    /**
     * Cached the same way as startPoint. An early internal assignment to _endPoint takes
     * precedence over the native end point.
     */
    public val endPoint: Point
        get() = if(!::_endPoint.isInitialized) Point.Factory.convertToPublic(coreSegment.endPoint)!!.apply { _endPoint = this } else _endPoint

    /**
     * Whether the segment is closed.
     */
    public val isClosed: Boolean
        get() = coreSegment.isClosed

    /**
     * Whether the segment is a curve segment.
     */
    public val isCurve: Boolean
        get() = coreSegment.isCurve

    /**
     * The spatial reference of the segment.
     */
    internal var _spatialReference: SpatialReference? = null
    /**
     * Only a non-null result stays cached. A segment without a spatial reference queries the
     * native segment again on every read.
     */
    public val spatialReference: SpatialReference?
        get() = _spatialReference
            ?: SpatialReference.Factory.convertToPublic(coreSegment.spatialReference).also { _spatialReference = it }

    /**
     * Tests whether another segment instance shares the same state.
     */
    override fun equals(other: Any?): Boolean =
        if (other != null && other is Segment) coreSegment.equals(other.coreSegment) else false

    /**
     * Returns a hash code value for the object.
     *
     * A hash code is an integer used to identify this specific object.
     */
    override fun hashCode(): Int = coreSegment.hash.toInt()

    /**
     * Segment instances come through SegmentFactory rather than a public constructor.
     */
    public object Factory : SegmentFactory()
}
