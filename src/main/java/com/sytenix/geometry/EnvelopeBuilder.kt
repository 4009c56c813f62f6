package com.sytenix.geometry

import com.sytenix.internal.jni.CoreEnvelope
import com.sytenix.internal.jni.CoreEnvelopeBuilder
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Builds an [Envelope]. The builder can be created from an existing Envelope, from a [SpatialReference],
 * or from a center Point with a width and a height.
 *
 * @property center Returns the center Point of the Envelope.
 * @property height The height of the envelope.
 * @property depth The depth of the envelope if there is a Z component, otherwise null.
 * @property mMax The maximum M of the Envelope.
 * @property mMin The minimum M of the Envelope.
 * @property width The width of the envelope.
 * @property xMax The maximum X of the Envelope.
 * @property xMin The minimum X of the Envelope.
 * @property yMax The maximum Y of the Envelope.
 * @property yMin The minimum Y of the Envelope.
 * @property zMax The maximum Z of the Envelope.
 * @property zMin The minimum Z of the Envelope.
 */
public class EnvelopeBuilder : GeometryBuilder<Envelope> {
    /**
     * All builder state lives in this core object; every property below reads or writes it
     * directly, so values set through the core are seen here at once.
     */
    internal val coreEnvelopeBuilder: CoreEnvelopeBuilder

    public val center: Point
        get() {
            // The !! means a null result from the conversion throws NullPointerException instead
            // of returning a null center.
            return Point.Factory.convertToPublic(coreEnvelopeBuilder.center)!!
        }

    /**
     * Read-only; the extent changes through the min/max setters, setXy, expand or
     * changeAspectRatio.
     */
    public val height: Double
        get() = coreEnvelopeBuilder.height

    /**
     * Null whenever the builder has no Z, whatever value the core builder holds for depth.
     */
    public val depth: Double?
        get() = if (hasZ) coreEnvelopeBuilder.depth else null

    public var mMax: Double
        get() = coreEnvelopeBuilder.mMax
        set(value) { coreEnvelopeBuilder.mMax = value }

    public var mMin: Double
        get() = coreEnvelopeBuilder.mMin
        set(value) { coreEnvelopeBuilder.mMin = value }

    public val width: Double
        get() = coreEnvelopeBuilder.width

    public var xMax: Double
        get() = coreEnvelopeBuilder.xMax
        set(value) { coreEnvelopeBuilder.xMax = value }

    public var xMin: Double
        get() = coreEnvelopeBuilder.xMin
        set(value) { coreEnvelopeBuilder.xMin = value }

    public var yMax: Double
        get() = coreEnvelopeBuilder.yMax
        set(value) { coreEnvelopeBuilder.yMax = value }

    public var yMin: Double
        get() = coreEnvelopeBuilder.yMin
        set(value) { coreEnvelopeBuilder.yMin = value }

    public var zMax: Double
        get() = coreEnvelopeBuilder.zMax
        set(value) { coreEnvelopeBuilder.zMax = value }

    public var zMin: Double
        get() = coreEnvelopeBuilder.zMin
        set(value) { coreEnvelopeBuilder.zMin = value }

    /**
     * Wraps an existing core envelope builder.
     */
    public constructor(coreEnvelopeBuilder: CoreEnvelopeBuilder) : super(coreEnvelopeBuilder) {
        // The same core builder is passed to the superclass, so this class and GeometryBuilder
        // always act on one native object.
        this.coreEnvelopeBuilder = coreEnvelopeBuilder
    }

    /**
     * Constructs an EnvelopeBuilder from an existing [Envelope].
     *
     * @param envelope the envelope to start building from, or null
     */
    public constructor(envelope: Envelope?, block: EnvelopeBuilder.() -> Unit = {}) :
        this(CoreEnvelopeBuilder(envelope?.coreEnvelope)) {
        // Runs after the core builder is assigned, so the block can read and set any property.
        block()
    }

    /**
     * Constructs an EnvelopeBuilder from a [SpatialReference].
     *
     * @param spatialReference Specifies the spatial reference under which the envelope coordinates are defined.
     */
    public constructor(spatialReference: SpatialReference? = null, block: EnvelopeBuilder.() -> Unit = {}) :
        this(CoreEnvelopeBuilder(spatialReference?.coreSpatialReference)) {
        // A bare null argument matches both this and the Envelope constructor, so callers must
        // give it a type.
        block()
    }

    /**
     * Constructs an EnvelopeBuilder using a specific center, width, and height, and optionally a depth.
     *
     * @param center the center of the constructed Envelope
     * @param width the width of the constructed Envelope
     * @param height the height of the constructed Envelope
     * @param depth the depth of the constructed Envelope, or null for none
     */
    public constructor(center: Point, width: Double, height: Double, depth: Double? = null, block: EnvelopeBuilder.() -> Unit = {}) :
        this(
            if (depth != null) {
                // Only this branch gives the envelope a depth; a null depth builds it without one.
                CoreEnvelopeBuilder(center.corePoint, width, height, depth)
            } else {
                CoreEnvelopeBuilder(center.corePoint, width, height)
            }
        ) {
        // Runs after the center, width and height are applied, so the block can adjust them.
        block()
    }

    /**
     * Returns an Envelope adjusted for wrap-around.
     */
    internal fun adjustForWrapAround(): Envelope =
        Envelope.Factory.convertToPublic(coreEnvelopeBuilder.adjustForWrapAround())!!

    /**
     * Centers the EnvelopeBuilder at a given Point.
     *
     * @param point the point to center the Envelope at
     */
    public fun centerAt(point: Point): Unit = coreEnvelopeBuilder.centerAt(point.corePoint)

    /**
     * Changes the aspect ratio of the Envelope builder to the given width and height.
     *
     * @param width the width used for the aspect ratio
     * @param height the height used for the aspect ratio
     */
    public fun changeAspectRatio(width: Double, height: Double): Unit =
        coreEnvelopeBuilder.changeAspectRatio(width, height)

    /**
     * Expands the EnvelopeBuilder by a given factor.
     *
     * @param factor the factor to expand or contract the current Envelope
     */
    public fun expand(factor: Double): Unit = coreEnvelopeBuilder.expand(factor)

    /**
     * Expands the EnvelopeBuilder by a given factor at a given location.
     *
     * @param anchor the map point to anchor the expansion
     * @param factor the factor to expand or contract the current Envelope
     */
    public fun expand(anchor: Point, factor: Double): Unit = coreEnvelopeBuilder.expandAtAnchor(anchor.corePoint, factor)

    /**
     * Normalizes the EnvelopeBuilder.
     */
    internal fun normalize(): Unit = coreEnvelopeBuilder.normalize()

    /**
     * Normalizes the EnvelopeBuilder relative to the given Envelope.
     *
     * @param envelope the reference for normalization
     */
    internal fun normalize(envelope: Envelope): Unit =
        coreEnvelopeBuilder.normalizeToEnvelope(envelope.coreEnvelope)

    /**
     * Translates the EnvelopeBuilder by a given offset.
     *
     * @param x the offset to translate the Envelope along the X axis
     * @param y the offset to translate the Envelope along the Y axis
     */
    public fun offsetBy(x: Double, y: Double): Unit = coreEnvelopeBuilder.offsetBy(x, y)

    /**
     * Sets the min and max M of the Envelope builder.
     *
     * @param mMin represents the minimum M value of the Envelope
     * @param mMax represents the maximum M value of the Envelope
     */
    public fun setM(mMin: Double, mMax: Double): Unit = coreEnvelopeBuilder.setM(mMin, mMax)

    /**
     * Sets the min and max X and Y values of the EnvelopeBuilder.
     *
     * @param xMin represents the minimum X coordinate of the Envelope
     * @param yMin represents the minimum Y coordinate of the Envelope
     * @param xMax represents the maximum X coordinate of the Envelope
     * @param yMax represents the maximum Y Coordinate of the Envelope
     */
    public fun setXy(xMin: Double, yMin: Double, xMax: Double, yMax: Double): Unit =
        coreEnvelopeBuilder.setXY(xMin, yMin, xMax, yMax)

    /**
     * Sets the min and max Z of the EnvelopeBuilder.
     *
     * @param zMin represents the minimum Z coordinate of the Envelope
     * @param zMax represents the maximum Z coordinate of the Envelope
     */
    public fun setZ(zMin: Double, zMax: Double): Unit = coreEnvelopeBuilder.setZ(zMin, zMax)

    /**
     * Modifies the EnvelopeBuilder to a minimum extent encompassing the original Envelope builder
     * and input Envelope.
     *
     * @param envelope the Envelope to include
     */
    public fun union(envelope: Envelope): Unit = coreEnvelopeBuilder.unionWithEnvelope(envelope.coreEnvelope)

    /**
     * Modifies the EnvelopeBuilder to a minimum extent encompassing the original Envelope builder
     * and input Point.
     *
     * @param point the Point to include
     */
    public fun union(point: Point): Unit = coreEnvelopeBuilder.unionWithPoint(point.corePoint)

    /**
     * Replaces the geometry of the builder with the given Envelope.
     *
     * @param geometry the new geometry, or null
     */
    override fun replaceGeometry(geometry: Envelope?) {
        // A null geometry is handed to the core builder unchanged.
        coreEnvelopeBuilder.replaceGeometry(geometry?.coreEnvelope)
    }

    /**
     * The cast throws ClassCastException if the core builder returns anything but a CoreEnvelope;
     * a null conversion result throws at the !!.
     */
    override fun toGeometry(): Envelope =
        Envelope.Factory.convertToPublic(coreEnvelopeBuilder.toGeometry() as CoreEnvelope)!!

    /**
     * Wraps an existing core builder through the single-argument constructor without copying its
     * state.
     */
    public object Factory : WrappingFactory<CoreEnvelopeBuilder, EnvelopeBuilder>(::EnvelopeBuilder)
}
