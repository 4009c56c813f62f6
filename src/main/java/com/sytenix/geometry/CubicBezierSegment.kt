package com.sytenix.geometry

import com.sytenix.internal.jni.CoreCubicBezierSegment
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * CubicBezierSegment
 *
 * @property controlPoint1 the first control [Point] of the [CubicBezierSegment]
 * @property controlPoint2 the second control [Point] of the [CubicBezierSegment]
 *
 * @constructor creates a [CubicBezierSegment] wrapping the given internal cubic Bezier segment.
 */
public class CubicBezierSegment(
    internal val coreCubicBezierSegment: CoreCubicBezierSegment
) : Segment(coreCubicBezierSegment) {

    /**
     * These caches hold the public Point wrappers. They are set either by the secondary
     * constructor or on the first read of the getter.
     */
    private lateinit var _controlPoint1: Point
    private lateinit var _controlPoint2: Point

    /**
     * The first control [Point] of the [CubicBezierSegment].
     */
    public val controlPoint1: Point
        get() {
            // After the first read, later reads return the same Point instance instead of wrapping
            // the core point again. The !! throws if the core control point is null.
            if (!this::_controlPoint1.isInitialized) {
                _controlPoint1 = Point.Factory.convertToPublic(coreCubicBezierSegment.controlPoint1)!!
            }
            return _controlPoint1
        }

    /**
     * The second control [Point] of the [CubicBezierSegment].
     */
    public val controlPoint2: Point
        get() {
            if (!this::_controlPoint2.isInitialized) {
                _controlPoint2 = Point.Factory.convertToPublic(coreCubicBezierSegment.controlPoint2)!!
            }
            return _controlPoint2
        }

    /**
     * Creates a new [CubicBezierSegment] using the two given [Point]s [controlPoint1] and [controlPoint2]
     * along with [startPoint] and [endPoint].
     */
    public constructor(
        startPoint: Point,
        controlPoint1: Point,
        controlPoint2: Point,
        endPoint: Point,
        spatialReference: SpatialReference? = null
    ) : this(
        CoreCubicBezierSegment(
            startPoint.corePoint,
            controlPoint1.corePoint,
            controlPoint2.corePoint,
            endPoint.corePoint,
            spatialReference?.coreSpatialReference
        )
    ) {
        // The caches are seeded with the caller's own objects, so the getters return the same
        // instances that were passed in.
        _startPoint = startPoint
        _controlPoint1 = controlPoint1
        _controlPoint2 = controlPoint2
        _endPoint = endPoint
        _spatialReference = spatialReference
    }

    public object Factory : WrappingFactory<CoreCubicBezierSegment, CubicBezierSegment>({ CubicBezierSegment(it) })
}
