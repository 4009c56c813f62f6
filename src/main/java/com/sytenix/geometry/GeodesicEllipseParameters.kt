package com.sytenix.geometry

import com.sytenix.internal.jni.CoreGeodesicEllipseParameters
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * These parameters specify how to densify geodesic ellipses.
 *
 * @property angularUnit The angular units for the ellipse parameters.
 * @property axisDirection The direction of the [semiAxis1Length].
 * @property center The center of the ellipse.
 * @property geometryType The geometry type to create. The supported types are:
 *
 *                              - Multipoint - [GeometryType.Multipoint]
 *                              - Polyline - [GeometryType.Polyline]
 *                              - Polygon - [GeometryType.Polygon]
 * @property linearUnit The default linear units.
 * @property maxPointCount The maximum number of vertices to create for the polygon or polyline.
 * @property maxSegmentLength The maximum length of any generated curve segment.
 * @property semiAxis1Length The first semi-axis of the ellipse. This is the size along the [axisDirection].
 * @property semiAxis2Length The second semi-axis of the ellipse, at a right angle from [semiAxis1Length].
 */
public class GeodesicEllipseParameters public constructor(
    internal val coreGeodesicEllipseParameters: CoreGeodesicEllipseParameters
) {
    /**
     * The setter updates both the cache and the core object, so a read after a write returns the
     * assigned instance.
     */
    public var angularUnit: AngularUnit
        get() = _angularUnit ?: AngularUnit.Factory.convertToPublic(coreGeodesicEllipseParameters.angularUnit)!!.also {
            _angularUnit = it
        }
        set(value) {
            _angularUnit = value
            coreGeodesicEllipseParameters.angularUnit = value.coreAngularUnit
        }
    /**
     * Starts null, so the first read of angularUnit converts the core value and caches it.
     */
    private var _angularUnit: AngularUnit? = null

    public var axisDirection: Double
        get() = coreGeodesicEllipseParameters.axisDirection
        set(value) {
            coreGeodesicEllipseParameters.axisDirection = value
        }

    /**
     * No !! here, since the core may hold no center; a null result is not cached, so the next read
     * converts again.
     */
    public var center: Point?
        get() = _center ?: Point.Factory.convertToPublic(coreGeodesicEllipseParameters.center).also {
            _center = it
        }
        set(value) {
            _center = value
            coreGeodesicEllipseParameters.center = value?.corePoint
        }
    private var _center: Point? = null

    /**
     * Fixed at construction with no setter, and converted afresh on every read.
     */
    public val geometryType: GeometryType
        get() = GeometryType.Factory.convertToPublic(coreGeodesicEllipseParameters.geometryType)

    public var linearUnit: LinearUnit
        get() = _linearUnit ?: LinearUnit.Factory.convertToPublic(coreGeodesicEllipseParameters.linearUnit)!!.also {
            _linearUnit = it
        }
        set(value) {
            _linearUnit = value
            coreGeodesicEllipseParameters.linearUnit = value.coreLinearUnit
        }
    private var _linearUnit: LinearUnit? = null

    public var maxPointCount: Long
        get() = coreGeodesicEllipseParameters.maxPointCount
        set(value) {
            coreGeodesicEllipseParameters.maxPointCount = value
        }

    public var maxSegmentLength: Double
        get() = coreGeodesicEllipseParameters.maxSegmentLength
        set(value) {
            coreGeodesicEllipseParameters.maxSegmentLength = value
        }

    public var semiAxis1Length: Double
        get() = coreGeodesicEllipseParameters.semiAxis1Length
        set(value) {
            coreGeodesicEllipseParameters.semiAxis1Length = value
        }

    public var semiAxis2Length: Double
        get() = coreGeodesicEllipseParameters.semiAxis2Length
        set(value) {
            coreGeodesicEllipseParameters.semiAxis2Length = value
        }

    /**
     * Defaults give a multipoint of at most 10 vertices with zero-length axes, in degrees and
     * meters. Passing null for a unit sends null to the core object.
     */
    public constructor(
        axisDirection: Double = 0.0, angularUnit: AngularUnit? = AngularUnit.degrees, center: Point? = null,
        linearUnit: LinearUnit? = LinearUnit.meters, maxPointCount: Long = 10L,
        maxSegmentLength: Double = 0.0, geometryType: GeometryType = GeometryType.Multipoint,
        semiAxis1Length: Double = 0.0, semiAxis2Length: Double = 0.0
    ) : this(
        CoreGeodesicEllipseParameters(
            axisDirection, angularUnit?.coreAngularUnit,
            center?.corePoint, linearUnit?.coreLinearUnit,
            maxPointCount, maxSegmentLength, geometryType.coreGeometryType, semiAxis1Length,
            semiAxis2Length,
        )
    ) {
        // Runs after the field initializers have set _center to null, so this value is kept.
        // center then returns the caller's own Point rather than a new wrapper; the units are not
        // cached and are converted on first read.
        _center = center
    }

    public object Factory :
        WrappingFactory<CoreGeodesicEllipseParameters, GeodesicEllipseParameters>(::GeodesicEllipseParameters)

    public companion object {

        /**
         * The three factories differ only in geometryType; all other values keep the constructor
         * defaults.
         */
        public fun createForMultipoint(): GeodesicEllipseParameters =
            GeodesicEllipseParameters(geometryType = GeometryType.Multipoint)

        public fun createForPolyline(): GeodesicEllipseParameters =
            GeodesicEllipseParameters(geometryType = GeometryType.Polyline)

        public fun createForPolygon(): GeodesicEllipseParameters =
            GeodesicEllipseParameters(geometryType = GeometryType.Polygon)
    }
}
