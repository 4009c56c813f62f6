package com.sytenix.geometry

import com.sytenix.internal.jni.CoreGeodeticDistanceResult
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * The geodetic length between two points along with azimuths at the two points along the geodesic.
 * The distanceUnit, azimuthUnit, azimuth1, azimuth2 and distance properties can be used to get the
 * distance information given a specific from-to points.
 */
public class GeodeticDistanceResult internal constructor(internal val coreGeodeticDistanceResult: CoreGeodeticDistanceResult) {

    /**
     * The azimuth of a point 1 along a geodesic that passes through startPoint and endPoint.
     */
    public val azimuth1: Double
        get() = coreGeodeticDistanceResult.azimuth1

    /**
     * The azimuth of a point 2 along a geodesic that passes through startPoint and endPoint.
     */
    public val azimuth2: Double
        get() = coreGeodeticDistanceResult.azimuth2

    /**
     * Null until the first read. The result has no setters, so a unit cached here always matches
     * the core value.
     */
    private var _azimuthUnit: AngularUnit? = null
    /**
     * The azimuth unit.
     */
    public val azimuthUnit: AngularUnit
        get() {
            // The conversion runs on the first read only. Later reads return the same wrapper
            // instance.
            if(_azimuthUnit == null) {
                _azimuthUnit = AngularUnit.Factory.convertToPublic(coreGeodeticDistanceResult.azimuthUnit)
            }
            // The !! throws a NullPointerException if the conversion gave no unit.
            return _azimuthUnit!!
        }

    /**
     * The geodesic distance.
     */
    public val distance: Double
        get() = coreGeodeticDistanceResult.distance

    /**
     * Null until the first read. This is the same one-time lazy cache as the azimuth unit.
     */
    private var _distanceUnit: LinearUnit? = null
    /**
     * The distance unit.
     */
    public val distanceUnit: LinearUnit
        get() {
            if(_distanceUnit == null) {
                _distanceUnit = LinearUnit.Factory.convertToPublic(coreGeodeticDistanceResult.distanceUnit)
            }
            // The !! throws a NullPointerException if the conversion gave no unit.
            return _distanceUnit!!
        }
    internal object Factory : WrappingFactory<CoreGeodeticDistanceResult, GeodeticDistanceResult>(::GeodeticDistanceResult)
}
