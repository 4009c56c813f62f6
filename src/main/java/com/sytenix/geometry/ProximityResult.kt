package com.sytenix.geometry

import com.sytenix.internal.jni.CoreProximityResult
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Represents proximity information of resulting proximity operations such as
 * [GeometryEngine.nearestCoordinate].
 * The proximity result provides information about the proximity of one geometry to another.
 * For example, in [GeometryEngine.nearestCoordinate], the coordinate and distance information is
 * calculated based on the nearest point on the polygon edge to the input [point]. Since the
 * edge can be part of a hole, you get back the [partIndex] and [pointIndex] to indicate what
 * part of the polygon geometry is left to the coordinate. In this case, the index is zero-based.
 *
 * @property coreProximityResult the native CoreProximityResult instance.
 */
public class ProximityResult internal constructor(
    internal val coreProximityResult: CoreProximityResult
) {

    /**
     * The coordinate of the proximity result.
     */
    private var _coordinate: Point? = null
    /**
     * Converted from the native result on first read and cached in _coordinate, so later reads
     * return the same Point. The other properties are read from the native result each time.
     */
    public val coordinate: Point
        get() = _coordinate ?: run { Point.Factory.convertToPublic(coreProximityResult.coordinate)!!.also { _coordinate = it }}

    /**
     * Returns when returned by [GeometryEngine.nearestCoordinate],
     * the distance in the unit of the input geometry spatial reference.
     * Otherwise this value is zero.
     */
    public val distance: Double
        get() = coreProximityResult.distance

    /**
     * The index (zero-based) of the geometry component that is closest to
     * the query coordinates. For multiparts, this is the path number.
     */
    public val partIndex: Int
        get() = coreProximityResult.partIndex.toInt()

    /**
     * For multiparts, this is the index of the vertex at the start of the segment. For curves,
     * this is the index of the first control point.
     */
    public val pointIndex: Int
        get() = coreProximityResult.pointIndex.toInt()

    /**
     * Wraps a native proximity result through the internal primary constructor.
     */
    public object Factory : WrappingFactory<CoreProximityResult, ProximityResult>(::ProximityResult)
}
