package com.sytenix.geometry

import com.sytenix.internal.jni.CoreGeodesicSectorParameters
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Defines the shape, size, and densification of a geodetic sector computation.
 * Sectors can be modeled as an ellipse or elliptic segment.
 */
public class GeodesicSectorParameters internal constructor(
    internal val coreGeodesicSectorParameters: CoreGeodesicSectorParameters
) {

    /**
     * Every argument goes to the core object in one call. Only the center is kept on this side
     * too, so units always start uncached and are read back from the core on first use.
     */
    public constructor(
        /**
         * The angular direction of the axis if the sector is modeled as an ellipse.
         */
        axisDirection: Double = 0.0,
        /**
         * The unit of measurement for the semi-axis and direction angles and the maximum segment length increment angle.
         */
        angularUnit: AngularUnit? = AngularUnit.degrees,
        /**
         * The center of the ellipse or elliptic segment.
         */
        center: Point? = null,
        /**
         * The unit of measurement for the semi-axis and center parameters.
         */
        linearUnit: LinearUnit? = LinearUnit.meters,
        /**
         * The maximum number of points generated per segment.
         * The default value is 10.
         */
        maxPointCount: Long = 10,
        /**
         * The maximum length for segment increments.
         */
        maxSegmentLength: Double = 0.0,
        /**
         * The type of geometry on which the sector will be represented.
         * The default value is [GeometryType.Multipoint].
         */
        geometryType: GeometryType = GeometryType.Multipoint,
        /**
         * The angle to sweep around the center axis.
         */
        sectorAngle: Double = 0.0,
        /**
         * The semi-axis size along the axis direction. If the shape is elliptic segment,
         * this corresponds to the axis whose end points are the start and end point of a segment.
         */
        semiAxis1Length: Double = 0.0,
        /**
         * The semi-axis size along the axis orthogonal to the axis with [semiAxis1Length] direction.
         * If the shape is elliptic segment, this corresponds to the axis whose end points
         * are the center point and the segment, which is situated in the middle of the start and end point.
         */
        semiAxis2Length: Double = 0.0,
        /**
         * The angular direction of the start point beginning of the ellipse or elliptical segment
         * represented by the [semiAxis1Length] and [semiAxis2Length] properties.
         */
        startDirection: Double = 0.0,
    ) : this(
        CoreGeodesicSectorParameters(
            axisDirection,
            angularUnit?.coreAngularUnit,
            center?.corePoint,
            linearUnit?.coreLinearUnit,
            maxPointCount,
            maxSegmentLength,
            geometryType.coreGeometryType,
            sectorAngle,
            semiAxis1Length,
            semiAxis2Length,
            startDirection,
        )
    ) {
        // Keeps the caller's Point so that reading center returns that same instance. A null
        // center leaves the cache empty, so the getter falls back to converting the core value.
        _center = center
    }

    /**
     * The angular direction of the axis if the sector is modeled as an ellipse.
     */
    public var axisDirection: Double
        get() = coreGeodesicSectorParameters.axisDirection
        set(value) { coreGeodesicSectorParameters.axisDirection = value }

    /**
     * Null means no unit has been read or set yet. Once filled, the getter never asks the core
     * object again.
     */
    private var _angularUnit: AngularUnit? = null

    /**
     * The unit of measurement for the semi-axis and direction angles and the maximum segment
     * length increment angle.
     */
    public var angularUnit: AngularUnit
        get() {
            // The conversion runs on the first read only. Later reads return the cached wrapper.
            if (_angularUnit == null) {
                _angularUnit = AngularUnit.Factory.convertToPublic(coreGeodesicSectorParameters.angularUnit)
            }
            // The !! throws a NullPointerException if the conversion gave no unit.
            return _angularUnit!!
        }
        set(value) {
            // The cache is updated along with the core value so the next read returns this exact
            // instance rather than a fresh conversion.
            _angularUnit = value
            coreGeodesicSectorParameters.angularUnit = value.coreAngularUnit
        }

    /**
     * Null serves both as "not converted yet" and as "no center".
     */
    private var _center: Point? = null
    /**
     * The center of the ellipse or elliptic segment.
     */
    public var center: Point?
        get() {
            // A null center is therefore converted again from the core object on every read, and
            // stays null only if the conversion returns null.
            if (_center == null) {
                _center = Point.Factory.convertToPublic(coreGeodesicSectorParameters.center)
            }
            return _center
        }
        set(value) {
            // Setting null clears both the cache and the core center, so the next read goes back
            // to the core value.
            _center = value
            coreGeodesicSectorParameters.center = value?.corePoint
        }

    /**
     * The type of geometry on which the sector will be represented.
     */
    public val geometryType: GeometryType
        get() = GeometryType.Factory.convertToPublic(coreGeodesicSectorParameters.geometryType)

    /**
     * This is the same lazy cache as the angular unit. Null means no unit has been read or set
     * yet.
     */
    private var _linearUnit: LinearUnit? = null

    /**
     * The unit of measurement for the semi-axis and center parameters.
     */
    public var linearUnit: LinearUnit
        get() {
            if (_linearUnit == null) {
                _linearUnit = LinearUnit.Factory.convertToPublic(coreGeodesicSectorParameters.linearUnit)
            }
            // The !! throws a NullPointerException if the conversion gave no unit.
            return _linearUnit!!
        }
        set(value) {
            // The cache and the core value change together so a read after the set returns this
            // instance.
            _linearUnit = value
            coreGeodesicSectorParameters.setLinearUnit(value.coreLinearUnit)
        }

    /**
     * The maximum number of points generated per segment. The default value is 10.
     */
    public var maxPointCount: Long
        get() = coreGeodesicSectorParameters.maxPointCount
        set(value) { coreGeodesicSectorParameters.setMaxPointCount(value) }

    /**
     * The maximum length for segment increments.
     */
    public var maxSegmentLength: Double
        get() = coreGeodesicSectorParameters.maxSegmentLength
        set(value) { coreGeodesicSectorParameters.setMaxSegmentLength(value) }

    /**
     * The angle to sweep around the center axis.
     */
    public var sectorAngle: Double
        get() = coreGeodesicSectorParameters.sectorAngle
        set(value) { coreGeodesicSectorParameters.setSectorAngle(value) }

    /**
     * The semi-axis size along the axis direction.
     * If the shape is elliptic segment, this corresponds to the axis whose end points are
     * the start and end point of a segment.
     */
    public var semiAxis1Length: Double
        get() = coreGeodesicSectorParameters.semiAxis1Length
        set(value) { coreGeodesicSectorParameters.setSemiAxis1Length(value) }

    /**
     * The semi-axis size along the axis orthogonal to the axis with [semiAxis1Length] direction.
     * If the shape is elliptic segment, this corresponds to the axis whose end points are
     * the center point and the segment, which is situated in the middle of the start and end point.
     */
    public var semiAxis2Length: Double
        get() = coreGeodesicSectorParameters.semiAxis2Length
        set(value) { coreGeodesicSectorParameters.setSemiAxis2Length(value) }

    /**
     * The angular direction of the start point beginning of the ellipse or elliptical segment
     * represented by the [semiAxis1Length] and [semiAxis2Length] properties.
     */
    public var startDirection: Double
        get() = coreGeodesicSectorParameters.startDirection
        set(value) { coreGeodesicSectorParameters.setStartDirection(value) }

    /**
     * The three factories differ only in geometryType. Every other value takes the constructor
     * defaults, for example degrees, meters, 10 points, and zero lengths and angles.
     */
    public companion object {

        /**
         * Creates a [GeodesicSectorParameters] object with default properties that will produce
         * geodetic sector as a Multipoint geometry.
         */
        public fun createForMultipoint(): GeodesicSectorParameters =
            GeodesicSectorParameters(geometryType = GeometryType.Multipoint)

        /**
         * Creates a [GeodesicSectorParameters] object with default properties that will produce
         * geodetic sector as a Polyline geometry.
         */
        public fun createForPolyline(): GeodesicSectorParameters =
            GeodesicSectorParameters(geometryType = GeometryType.Polyline)

        /**
         * Creates a [GeodesicSectorParameters] object with default properties that will produce
         * geodetic sector as a Polygon geometry.
         */
        public fun createForPolygon(): GeodesicSectorParameters =
            GeodesicSectorParameters(geometryType = GeometryType.Polygon)
    }

    /**
     * Factory to convert a [CoreGeodesicSectorParameters] into a [GeodesicSectorParameters].
     */
    internal object Factory : WrappingFactory<CoreGeodesicSectorParameters,
            GeodesicSectorParameters>(::GeodesicSectorParameters)
}
