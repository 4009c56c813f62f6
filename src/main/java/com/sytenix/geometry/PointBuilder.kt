package com.sytenix.geometry

import com.sytenix.internal.jni.CorePoint
import com.sytenix.internal.jni.CorePointBuilder
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * The PointBuilder allows building Point objects.
 *
 * A mutable point builder can be created from an immutable point. The created mutable copy can be
 * modified and then turned back into an immutable result through the [GeometryBuilder.toGeometry] method.
 *
 * Usage:
 * ```
 * val builder = PointBuilder(point) {
 *     x = 0.0
 *     y = 0.0
 * }
 * // changes in a new immutable Point
 * val movedToOrigin = builder.toGeometry()
 * ```
 */
public class PointBuilder internal constructor(internal val corePointBuilder: CorePointBuilder) : GeometryBuilder<Point>(corePointBuilder) {
    /**
     * A null geometry is passed through to the core builder as null.
     */
    override fun replaceGeometry(geometry: Point?) {
        corePointBuilder.replaceGeometry(geometry?.corePoint)
    }

    /**
     * The core builder returns a general geometry. For a point builder it is a CorePoint, and the
     * non-null assertion relies on the conversion producing a wrapper.
     */
    public override fun toGeometry(): Point = Point.Factory.convertToPublic(corePointBuilder.toGeometry() as CorePoint)!!
    /**
     * The M value of the point.
     */
    public var m: Double
        get() = corePointBuilder.getM()
        set(value) {
            corePointBuilder.setM(value)
        }

    /**
     * Shift the point by a given amount in the x and y axis.
     * @param offsetX the x offset.
     * @param offsetY the y offset.
     */
    public fun offsetBy(offsetX: Double, offsetY: Double) {
        // Takes offsets only for x and y. For example, offsetBy(2.0, -1.0) on (1.0, 1.0) gives
        // (3.0, 0.0).
        corePointBuilder.offsetBy(offsetX, offsetY)
    }

    /**
     * Set the x and y coordinates of the Point.
     * @param x The x coordinate.
     * @param y The y coordinate.
     */
    public fun setXy(x: Double, y: Double) {
        // Sets both coordinates in one core call instead of two separate setter calls.
        corePointBuilder.setXY(x, y)
    }

    internal fun normalize() {
        corePointBuilder.normalize()
    }

    /**
     * Normalizes the point to the given envelope rather than to the spatial reference's default
     * extent.
     */
    internal fun normalize(envelope: Envelope) {
        corePointBuilder.normalizeToEnvelope(envelope.coreEnvelope)
    }

    internal fun normalize(target: Point) {
        // Normalizes to the position closest to the target point.
        corePointBuilder.normalizeToPointClosestTo(target.corePoint)
    }

    /**
     * Creates a new PointBuilder object.
     *
     * @param spatialReference The SpatialReference associated with the point.
     * @param block Applied to the new builder.
     */
    public constructor(
        spatialReference: SpatialReference? = null,
        block: PointBuilder.() -> Unit = {}
    ) : this(CorePointBuilder(spatialReference?.coreSpatialReference)){
        // The block runs after the core builder exists, so property assignments inside it, such as
        // x = 0.0, act on this builder.
        block.invoke(this)
    }

    /**
     * The value of the X component of the point.
     */
    public var x: Double
        get() = corePointBuilder.getX()
        set(value) {
            corePointBuilder.setX(value)
        }

    /**
     * The value of the Y component of the point.
     */
    public var y: Double
        get() = corePointBuilder.getY()
        set(value) {
            corePointBuilder.setY(value)
        }

    /**
     * The value of the Z component of the point.
     */
    public var z: Double
        get() = corePointBuilder.getZ()
        set(value) {
            corePointBuilder.setZ(value)
        }

    /** Creates a new PointBuilder object from an existing Point object.
     *
     * @param point Original Point object.
     * @param block Applied to the new builder.
     */
    public constructor(point: Point?, block: PointBuilder.() -> Unit = {}): this(CorePointBuilder(point?.corePoint)){
        // A null point gives a builder created from a null core point. The block is then applied
        // as in the other constructor.
        block.invoke(this)
    }

    public object Factory : WrappingFactory<CorePointBuilder, PointBuilder>({ PointBuilder(it) })
}
