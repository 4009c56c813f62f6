package com.sytenix.geometry

import com.sytenix.internal.jni.CoreGeodeticCurveType

/**
 * Enumeration of the curve types that might be used in geodetic computations.
 */
public sealed class GeodeticCurveType(internal val coreGeodeticCurveType: CoreGeodeticCurveType) {

    /**
     * Geodesic curve type.
     *
     * The path starting from the source point, has the shortest possible length and forward azimuth throughout to the destination point.
     */
    public object Geodesic : GeodeticCurveType(CoreGeodeticCurveType.GEODESIC)

    /**
     * Loxodrome curve type.
     *
     * The path is not the shortest one between two points (except along the meridian and equator).
     * The loxodrome path has constant azimuth and always crosses all meridians at the same angle.
     */
    public object Loxodrome : GeodeticCurveType(CoreGeodeticCurveType.LOXODROME)

    /**
     * Great Elliptic curve type.
     *
     * A great elliptic arc is a geodetically defined arc connecting two points on the surface of the ellipsoid that is directly north of the source point and directly south of the destination point.
     */
    public object GreatElliptic : GeodeticCurveType(CoreGeodeticCurveType.GREATELLIPTIC)

    /**
     * Normal Section curve type.
     *
     * The path follows the normal section between two points.
     */
    public object NormalSection : GeodeticCurveType(CoreGeodeticCurveType.NORMALSECTION)

    /**
     * Shape Preserving curve type.
     *
     * A special curve type used only with lengths between two points.
     * Given two points, the shape-preserving curve between them is a Loxodrome if their latitudes are different, or a normal section if they have the same latitude (latitude is not zero).
     */
    public object ShapePreserving : GeodeticCurveType(CoreGeodeticCurveType.SHAPEPRESERVING)

    /**
     * Factory to convert a [CoreGeodeticCurveType] into a [GeodeticCurveType].
     */
    internal object Factory {
        /**
         * Each core constant maps to one shared singleton object, so results can be compared by
         * identity or matched in a when.
         */
        fun convertToPublic(coreGeodeticCurveType: CoreGeodeticCurveType): GeodeticCurveType {
            // There is no else branch, so this compiles only while every CoreGeodeticCurveType
            // constant is listed. A new core constant needs its own mapping here.
            return when(coreGeodeticCurveType) {
                CoreGeodeticCurveType.GEODESIC -> GeodeticCurveType.Geodesic
                CoreGeodeticCurveType.LOXODROME -> GeodeticCurveType.Loxodrome
                CoreGeodeticCurveType.GREATELLIPTIC -> GeodeticCurveType.GreatElliptic
                CoreGeodeticCurveType.NORMALSECTION -> GeodeticCurveType.NormalSection
                CoreGeodeticCurveType.SHAPEPRESERVING -> GeodeticCurveType.ShapePreserving
            }
        }
    }
}
