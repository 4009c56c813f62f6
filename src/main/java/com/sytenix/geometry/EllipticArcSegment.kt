package com.sytenix.geometry

import com.sytenix.internal.jni.CoreEllipticArcSegment
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * An elliptic arc segment.
 */
public class EllipticArcSegment internal constructor(internal val coreEllipticArcSegment: CoreEllipticArcSegment) : Segment(coreEllipticArcSegment) {

    /**
     * Stays uninitialized for a wrapper built from a core object until centerPoint is first read.
     * The first public constructor fills it up front.
     */
    private lateinit var _centerPoint: Point

    /**
     * Center point of the ellipse.
     */
    public val centerPoint: Point
        get() = if (::_centerPoint.isInitialized) _centerPoint else Point.Factory.convertToPublic(coreEllipticArcSegment.centerPoint)!!.also {
            // Caches the converted point, so repeated reads return the same Point instance instead
            // of a new wrapper each time. The !! turns a null from the conversion into a
            // NullPointerException.
            _centerPoint = it
        }

    /**
     * Specifies arc span angle in degrees, counterclockwise positive.
     */
    public val centralAngle: Double
        get() = coreEllipticArcSegment.centralAngle

    /**
     * Specifies end angle (excluding rotation angle) of arc in degrees,
     * with counterclockwise positive starting from positive major axis.
     */
    public val endAngle: Double
        get() = coreEllipticArcSegment.endAngle

    /**
     * Indicates whether the segment is circular.
     */
    public val isCircular: Boolean
        get() = coreEllipticArcSegment.isCircular

    /**
     * Indicates whether the segment is defined as counterclockwise.
     */
    public val isCounterClockwise: Boolean
        get() = coreEllipticArcSegment.isCounterClockwise

    /**
     * Specifies the ratio of the minor axis to the length of the major axis of the ellipse.
     */
    public val minorMajorRatio: Double
        get() = coreEllipticArcSegment.minorMajorRatio

    /**
     * Specifies rotation of the axes around the center in degrees, counterclockwise positive,
     * with 0 along positive x-axis.
     */
    public val rotationAngle: Double
        get() = coreEllipticArcSegment.rotationAngle

    /**
     * Specifies the length of the primary (semi-major) axis of the ellipse.
     */
    public val semiMajorAxis: Double
        get() = coreEllipticArcSegment.semiMajorAxis

    /**
     * Specifies the length of the secondary (semi-minor) axis of the ellipse.
     */
    public val semiMinorAxis: Double
        get() = coreEllipticArcSegment.semiMinorAxis

    /**
     * Specifies start angle (excluding rotation angle) of arc in degrees, with counterclockwise
     * positive, starting from positive major axis.
     */
    public val startAngle: Double
        get() = coreEllipticArcSegment.startAngle

    /**
     * Initializes the new instance of the EllipticArcSegment.
     *
     * @param centerPoint specifies the center point of the ellipse arc
     * @param rotationAngle specifies the angle of rotation of the axes around the center in degrees, counterclockwise positive,
     * with 0 along the positive x axis
     * @param semiMajorAxis specifies the length of the primary (semi-major) axis of the ellipse
     * @param minorMajorRatio specifies the ratio of the minor axis to the length of the major axis of the ellipse
     * @param startAngle specifies the start angle (excluding rotation angle) of arc in degrees, with counterclockwise positive,
     * starting from positive major axis
     * @param centralAngle specifies the angle spanned by the arc
     * @param spatialReference specifies an optional spatial reference, defaulted to null
     */
    public constructor(
        centerPoint: Point,
        rotationAngle: Double,
        semiMajorAxis: Double,
        minorMajorRatio: Double,
        startAngle: Double,
        centralAngle: Double,
        spatialReference: SpatialReference? = null
    ) : this(
        CoreEllipticArcSegment(
            centerPoint.corePoint,
            rotationAngle,
            semiMajorAxis,
            minorMajorRatio,
            startAngle,
            centralAngle,
            spatialReference?.coreSpatialReference
        )
    ) {
        // Keeps the caller's own Point, so centerPoint returns that exact instance and never
        // converts the core center for it.
        _centerPoint = centerPoint
        // Stored as given, so a null argument stays null here and is passed to the core as null.
        _spatialReference = spatialReference
    }

    /**
     * Initializes the new instance of the EllipticArcSegment.
     *
     * @param startPoint specifies the start point of the ellipse arc
     * @param endPoint specifies the end point of the ellipse arc
     * @param rotationAngle specifies the angle of rotation of the axes around the center in degrees, counterclockwise positive,
     * with 0 along the positive x axis
     * @param isMinor indicates whether the arc is the minor component of the ellipse (less than 180 degrees) or the major component
     * @param isCounterClockwise indicates whether the arc is counterclockwise
     * @param semiMajorAxis specifies the length of the primary (semi-major) axis of the ellipse
     * @param minorMajorRatio specifies the ratio of the minor axis to the length of the major axis of the ellipse
     * @param spatialReference specifies an optional spatial reference, defaulted to null
     */
    public constructor(
        startPoint: Point,
        endPoint: Point,
        rotationAngle: Double,
        isMinor: Boolean,
        isCounterClockwise: Boolean,
        semiMajorAxis: Double,
        minorMajorRatio: Double,
        spatialReference: SpatialReference? = null
    ) : this(
        CoreEllipticArcSegment(
            startPoint.corePoint,
            endPoint.corePoint,
            rotationAngle,
            isMinor,
            isCounterClockwise,
            semiMajorAxis,
            minorMajorRatio,
            spatialReference?.coreSpatialReference
        )
    ) {
        // This constructor fills the start and end points with the caller's instances but leaves
        // _centerPoint unset. The center is derived by the core object from the endpoints and
        // axes, and it is converted on the first read of centerPoint.
        _startPoint = startPoint
        _endPoint = endPoint
        // Stored as given, so the default null is kept rather than replaced.
        _spatialReference = spatialReference
    }

    /**
     * A static class that provides a factory to create an EllipticArcSegment from a [CoreEllipticArcSegment].
     */
    internal object Factory : WrappingFactory<CoreEllipticArcSegment, EllipticArcSegment>(
        { EllipticArcSegment(it) }
    )

    /**
     * Both builders wrap the core result through Factory.convertToPublic with !!, so a null from
     * either core call throws NullPointerException instead of returning null.
     */
    public companion object {
        /**
         * Creates an EllipticArcSegment to a circular arc from a center point, radius, a start
         * angle, and a central angle.
         *
         * @param centerPoint specifies the center point of the ellipse arc
         * @param radius specifies the radius of the circular arc
         * @param startAngle specifies the start angle of the circular arc
         * @param centralAngle specifies the central angle of the circular arc
         * @param spatialReference optionally specifies the spatial reference of the center point, defaulted to null
         */
        public fun createCircularEllipticArc(
            centerPoint: Point,
            radius: Double,
            startAngle: Double,
            centralAngle: Double,
            spatialReference: SpatialReference? = null
        ): EllipticArcSegment = Factory.convertToPublic(
            CoreEllipticArcSegment.createCircularEllipticArcWithCenterRadiusAndAngles(
                centerPoint.corePoint,
                radius,
                startAngle,
                centralAngle,
                spatialReference?.coreSpatialReference
            )
        )!!

        /**
         * Creates an EllipticArcSegment to a circular arc from a start point, an end point, and an
         * interior point. The interior point does not need to be on the circumference (that is,
         * not equidistant to the start and end points). If the interior point is roughly on the
         * chord (a segment between the start and end points), it is ignored, otherwise it is used
         * to determine whether the arc spans a major or minor section of the circle and whether
         * the arc is defined in clockwise or counterclockwise.
         *
         * @param startPoint specifies the start point of the circular arc
         * @param endPoint specifies the end point of the circular arc
         * @param interiorPoint specifies the interior point of the circular arc
         * @param spatialReference optionally specifies the spatial reference of the segment, defaulted to null
         */
        public fun createCircularEllipticArc(
            startPoint: Point,
            endPoint: Point,
            interiorPoint: Point,
            spatialReference: SpatialReference? = null
        ): EllipticArcSegment = Factory.convertToPublic(
            CoreEllipticArcSegment.createCircularEllipticArcWithStartEndAndInterior(
                startPoint.corePoint,
                endPoint.corePoint,
                interiorPoint.corePoint,
                spatialReference?.coreSpatialReference
            )
        )!!
    }
}
