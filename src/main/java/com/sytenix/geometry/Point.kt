package com.sytenix.geometry

import com.sytenix.internal.jni.CorePoint
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A class for representing a Point geometry. The Point
 * can be 2D or 3D and optionally contain an *M* value.
 *
 * Points are immutable. Use [PointBuilder] to build a point.
 */

public class Point internal constructor(internal val corePoint: CorePoint) : Geometry(corePoint) {

    /**
     * The value of the X component of the point.
     */
    public val x: Double
        get() = corePoint.getX()

    /**
     * The value of the Y component of the point.
     */
    public val y: Double
        get() = corePoint.getY()

    /**
     * The value of the Z component of the point.
     *
     * Is `null` if [hasZ] returns `false`.
     *
     * @see [hasZ]
     */
    public val z: Double?
        get() = if (hasZ) corePoint.getZ()
                else null

    /**
     * The value of the M component of the point.
     *
     * Is `null` if [hasM] returns `false`.
     *
     * @see [hasM]
     */
    public val m: Double?
        get() = if (hasM) corePoint.getM()
                else null

    /** A constructor for creating a 3D Point object with no M-values.
     * A spatial reference may be assigned to the Point.
     */
    public constructor(
        x: Double,
        y: Double,
        z: Double,
        spatialReference: SpatialReference? = null
    ) : this(CorePoint(x, y, z, spatialReference?.coreSpatialReference)) {
        // Records the passed wrapper on this geometry, alongside the core point built from its
        // core reference.
        _spatialReference = spatialReference
    }

    /** A constructor for creating a 2D Point object with no M-values.
     * A spatial reference may be assigned to the Point.
     */
    public constructor(
        x: Double,
        y: Double,
        spatialReference: SpatialReference? = null
    ) : this(CorePoint(x, y, spatialReference?.coreSpatialReference)) {
        // This is the same as the 3D constructor. A null spatial reference leaves it unset.
        _spatialReference = spatialReference
    }

    /**
     * A constructor for creating a Point object.
     *
     * @param x x-coordinate of point.
     * @param y y-coordinate of point.
     * @param z z-coordinate of point.
     * @param m m value of the point.
     * @param spatialReference Spatial reference for this geometry.
     */
    public constructor(
        x: Double,
        y: Double,
        z: Double? = null,
        m: Double? = null,
        spatialReference: SpatialReference? = null
    ) : this(createCorePoint(x, y, z, m, spatialReference))

    public object Factory : WrappingFactory<CorePoint, Point>({ Point(it) })

    public companion object {
        // Picks the core factory from which of z and m are non-null. For example, z = null and m =
        // 5.0 gives an M-aware 2D point, while both set gives a Z and M point.
        internal fun createCorePoint(
            x: Double,
            y: Double,
            z: Double? = null,
            m: Double? = null,
            spatialReference: SpatialReference? = null
        ): CorePoint = if (z != null && m != null) {
            // Both z and m must be checked before either alone. Otherwise a Z and M point would
            // lose one of its values.
            CorePoint.createWithZMSpatialReference(x, y, z, m, spatialReference?.coreSpatialReference)
        } else if (m != null) {
            CorePoint.createWithMSpatialReference(x, y, m, spatialReference?.coreSpatialReference)
        } else if (z != null) {
            CorePoint(x, y, z, spatialReference?.coreSpatialReference)
        } else {
            CorePoint(x, y, spatialReference?.coreSpatialReference)
        }
    }
}
