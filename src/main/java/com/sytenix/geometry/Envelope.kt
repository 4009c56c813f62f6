package com.sytenix.geometry

import com.sytenix.internal.jni.CoreEnvelope
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * An Envelope is a 2D or 3D rectangular shaped geometry. It is defined by min and max x,y (and z
 * if 3D, and M values if measure aware). Because its sides are always parallel to the spatial
 * reference's x and y axes, the Envelope can be defined by only two coordinates: the minimum (xmin,
 * ymin) and maximum (xmax, ymax) values, and optionally z min/max and m min/max values if its
 * height or m range is also important in some way. An Envelope is the simplest of Geometry types.
 */
public class Envelope internal constructor(internal val coreEnvelope: CoreEnvelope) : Geometry(coreEnvelope) {

    /**
     * Lazily filled cache. Only the center, width and height constructor seeds it up front.
     * Wrappers made from a core envelope or from min and max values convert the core center on
     * first read.
     */
    private lateinit var _center: Point

    /**
     * The center point of the Envelope.
     */
    public val center: Point
        get() = if (::_center.isInitialized) _center else Point.Factory.convertToPublic(coreEnvelope.center)!!.also {
            // Caches the converted center, so later reads return the same Point instance. The !!
            // throws if the conversion yields null.
            _center = it
        }

    /**
     * The height of the Envelope (along the y-axis).
     */
    public val height: Double
        get() = coreEnvelope.height

    /**
     * The width of the Envelope (along the x-axis).
     */
    public val width: Double
        get() = coreEnvelope.width

    /**
     * Gets the max X value component of the Envelope.
     */
    public val xMax: Double
        get() = coreEnvelope.xMax

    /**
     * Gets the min X value component of the Envelope.
     */
    public val xMin: Double
        get() = coreEnvelope.xMin

    /**
     * Gets the max Y value component of the Envelope.
     */
    public val yMax: Double
        get() = coreEnvelope.yMax

    /**
     * Gets the min Y value component of the Envelope.
     */
    public val yMin: Double
        get() = coreEnvelope.yMin

    /**
     * The depth of the Envelope (along the z-axis). Only available if the Envelope has Z.
     */
    public val depth: Double?
        get() = if (hasZ) coreEnvelope.depth else null

    /**
     * Gets the max Z value component of the Envelope. Only available if the Envelope has Z.
     */
    public val zMax: Double?
        get() = if (hasZ) coreEnvelope.zMax else null

    /**
     * Gets the min Z value component of the Envelope. Only available if the Envelope has Z.
     */
    public val zMin: Double?
        get() = if (hasZ) coreEnvelope.zMin else null

    /**
     * Returns the max M value of the Envelope. Only available if the Envelope has M-measures.
     */
    public val mMax: Double?
        get() = if (hasM) coreEnvelope.mMax else null

    /**
     * Returns the min M value of the Envelope. Only available if the Envelope has M-measures.
     */
    public val mMin: Double?
        get() = if (hasM) coreEnvelope.mMin else null

    /**
     * Initializes a new instance of the Envelope class from given min and max points which must
     * be of the same contents (Z present or absent, M present or absent, and have the same
     * spatial reference).
     *
     * @param min Minimum x,y, (z), and (m) value, defined by a Point
     * @param max Maximum x,y, (z), and (m) value, defined by a Point
     */
    public constructor(min: Point, max: Point) : this(CoreEnvelope(min.corePoint, max.corePoint))

    /**
     * Initializes a new instance of the Envelope class from given min and max XY values, and
     * optionally Z and M values, and default or optional spatial reference.
     *
     * @param xMin Minimum x value
     * @param yMin Minimum y value
     * @param xMax Maximum x value
     * @param yMax Maximum y value
     * @param zMin Minimum z value (Default=null)
     * @param zMax Maximum z value (Default=null)
     * @param mMin Minimum m value (Default=null)
     * @param mMax Maximum m value (Default=null)
     * @param spatialReference The spatial reference (Default=null)
     */
    public constructor(
        xMin: Double,
        yMin: Double,
        xMax: Double,
        yMax: Double,
        zMin: Double? = null,
        zMax: Double? = null,
        mMin: Double? = null,
        mMax: Double? = null,
        spatialReference: SpatialReference? = null
    ) : this(createCoreEnvelope(xMin, yMin, xMax, yMax, zMin, zMax, mMin, mMax, spatialReference))

    /**
     * Initializes an instance of Envelope class that represents a box centered on [center]
     * point and has width and height and optional depth along X, Y, and Z axes respectively.
     *
     * @param center Center of the Envelope
     * @param width The envelope's width along the X-axis
     * @param height The envelope's height along the Y-axis.
     * @param depth The envelope's depth along the Z-axis.
     */
    public constructor(
        center: Point,
        width: Double,
        height: Double,
        depth: Double? = null
    ) : this(createCoreEnvelope(center, width, height, depth)) {
        // Keeps the caller's center instance, so center returns it directly instead of a point
        // converted back from the core envelope.
        _center = center
    }

    /**
     * Returns a string of key: value pairs separated by commas that provide information about
     * the Envelope including its ranges, and its spatial reference if one exists.
     */
    override fun toString(): String = mutableListOf<String>().apply {
        // A range is listed only when both of its ends are numbers. If every range is skipped and
        // there is no spatial reference, the result is an empty string. Example: x 0..10 and y
        // 0..5 with no Z, M or spatial reference gives "xRange: 0.0..10.0, yRange: 0.0..5.0".
        if (!xMin.isNaN() && !xMax.isNaN())
            add("xRange: $xMin..$xMax")
        if (!yMin.isNaN() && !yMax.isNaN())
            add("yRange: $yMin..$yMax")
        // Local copies are needed because zMin and zMax are properties with custom getters, which
        // Kotlin will not smart cast from Double? to Double. They also make hasZ and the core
        // getter run only once per value.
        val zMin = zMin
        val zMax = zMax
        if (zMin != null && zMax != null && !zMin.isNaN() && !zMax.isNaN())
            add("zRange: $zMin..$zMax")
        // Same local copies as for Z, for the smart cast and a single read of each M value.
        val mMin = mMin
        val mMax = mMax
        if (mMin != null && mMax != null && !mMin.isNaN() && !mMax.isNaN())
            add("mRange: $mMin..$mMax")
        if (spatialReference != null)
            add("spatialReference: $spatialReference")
    }.joinToString(separator = ", ")

    /**
     * A static class that provides a factory to create an Envelope from a [CoreEnvelope].
     */
    internal object Factory : WrappingFactory<CoreEnvelope, Envelope>(
        { Envelope(it) }
    )

    /**
     * The helpers live in the companion because the constructors call them inside this(...)
     * delegation, before any instance exists, where instance members cannot be used.
     */
    private companion object {
        /**
         * Creates a core envelope around the center point, with a depth if one is provided.
         *
         * @param center center point of the envelope
         * @param width width of the envelope
         * @param height height of the envelope
         * @param depth depth of the envelope
         * @return Fully configured core envelope.
         */
        private fun createCoreEnvelope(
            center: Point,
            width: Double,
            height: Double,
            depth: Double? = null
        ): CoreEnvelope {
            // create an envelope based on the provided coordinates
            return if (depth != null) {
                // A depth is given, so the core builds a box with a Z extent as well as width and
                // height.
                CoreEnvelope(center.corePoint, width, height, depth)
            } else {
                // With no depth, the core builds a box from width and height only.
                CoreEnvelope(center.corePoint, width, height)
            }
        }

        /**
         * Creates a core envelope with Z and/or M ranges, depending on which ranges are fully provided.
         *
         * @param zMin z-minimum value
         * @param zMax z-maximum value
         * @param mMin m-minimum value
         * @param mMax m-maximum value
         * @param spatialReference spatial reference of the envelope
         * @return Fully configured core envelope.
         */
        private fun createCoreEnvelope(
            xMin: Double,
            yMin: Double,
            xMax: Double,
            yMax: Double,
            zMin: Double? = null,
            zMax: Double? = null,
            mMin: Double? = null,
            mMax: Double? = null,
            spatialReference: SpatialReference? = null
        ): CoreEnvelope {
            // determine which type of envelope to create based on the arguments provided
            return when {
                // if z and m are defined create an xyzm envelope
                zMin != null && zMax != null && mMin != null && mMax != null -> {
                    // The branch order matters: the full Z plus M case must come before the Z-only
                    // and M-only cases. Otherwise a call with all four values would lose its M
                    // range. A pair with only one end given is dropped without error. Example:
                    // zMin = 1.0, zMax = null, mMin = 0.0 and mMax = 5.0 gives an xym envelope and
                    // ignores zMin.
                    CoreEnvelope.createWithZMSpatialReference(
                        xMin,
                        yMin,
                        xMax,
                        yMax,
                        zMin,
                        zMax,
                        mMin,
                        mMax,
                        spatialReference?.coreSpatialReference
                    )
                }
                // if z is defined create an xyz envelope
                zMin != null && zMax != null -> {
                    // Reached when both Z values are given but the M pair is incomplete, so any
                    // single M value is ignored.
                    CoreEnvelope(
                        xMin,
                        yMin,
                        xMax,
                        yMax,
                        zMin,
                        zMax,
                        spatialReference?.coreSpatialReference
                    )
                }
                // if m is defined create an xym envelope
                mMin != null && mMax != null -> {
                    // Reached when the M pair is complete but the Z pair is not, so any single Z
                    // value is ignored.
                    CoreEnvelope.createWithMSpatialReference(
                        xMin,
                        yMin,
                        xMax,
                        yMax,
                        mMin,
                        mMax,
                        spatialReference?.coreSpatialReference
                    )
                }
                else -> {
                    // Reached when neither pair is complete, so the result is a plain 2D envelope
                    // and any lone Z or M value is ignored.
                    CoreEnvelope(xMin, yMin, xMax, yMax, spatialReference?.coreSpatialReference)
                }
            }
        }
    }
}
