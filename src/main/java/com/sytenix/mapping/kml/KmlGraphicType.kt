package com.sytenix.mapping.kml

import com.sytenix.internal.jni.CoreKMLGraphicType

/**
 * KML graphic types are a value for the type of graphic nodes in your KML data. They include base geometry
 * and model types.
 */
public sealed class KmlGraphicType private constructor(internal val coreKmlGraphicType: CoreKMLGraphicType) {

    /**
     * Indicates that there are no KML graphics in your dataset.
     */
    public object None : KmlGraphicType(CoreKMLGraphicType.NONE)

    /**
     * Represents a point KML graphic.
     */
    public object Point : KmlGraphicType(CoreKMLGraphicType.POINT)

    /**
     * Represents a polyline KML graphic.
     */
    public object Polyline : KmlGraphicType(CoreKMLGraphicType.POLYLINE)

    /**
     * Represents a polygon KML graphic.
     */
    public object Polygon : KmlGraphicType(CoreKMLGraphicType.POLYGON)

    /**
     * Represents an extruded point KML graphic.
     */
    public object ExtrudedPoint : KmlGraphicType(CoreKMLGraphicType.EXTRUDEDPOINT)

    /**
     * Represents an extruded polyline KML graphic.
     */
    public object ExtrudedPolyline : KmlGraphicType(CoreKMLGraphicType.EXTRUDEDPOLYLINE)

    /**
     * Represents an extruded polygon KML graphic.
     */
    public object ExtrudedPolygon : KmlGraphicType(CoreKMLGraphicType.EXTRUDEDPOLYGON)

    /**
     * Represents a 3D model KML graphic.
     */
    public object Model : KmlGraphicType(CoreKMLGraphicType.MODEL)

    /**
     * Represents a multiGeometry KML graphic, consisting of any of the above graphic types.
     */
    public object MultiGeometry : KmlGraphicType(CoreKMLGraphicType.MULTIGEOMETRY)

    /**
     * Represents a KML graphic of unknown type. This should never be the case if your KML data is valid.
     */
    public object Unknown : KmlGraphicType(CoreKMLGraphicType.UNKNOWN)

    /**
     * Maps each core value back to the matching singleton object, so results can be compared by
     * identity or with ==.
     */
    public object Factory {
        /**
         * Converts a corresponding Core class to public class.
         * Shouldn't be used in user code.
         */
        public fun convertToPublic(coreKmlGraphicType: CoreKMLGraphicType): KmlGraphicType {
            // This when has no else branch and must cover every CoreKMLGraphicType value, so a new
            // core value without a matching object here fails to compile.
            return when (coreKmlGraphicType) {
                CoreKMLGraphicType.NONE -> None
                CoreKMLGraphicType.POINT -> Point
                CoreKMLGraphicType.POLYLINE -> Polyline
                CoreKMLGraphicType.POLYGON -> Polygon
                CoreKMLGraphicType.EXTRUDEDPOINT -> ExtrudedPoint
                CoreKMLGraphicType.EXTRUDEDPOLYLINE -> ExtrudedPolyline
                CoreKMLGraphicType.EXTRUDEDPOLYGON -> ExtrudedPolygon
                CoreKMLGraphicType.MODEL -> Model
                CoreKMLGraphicType.MULTIGEOMETRY -> MultiGeometry
                CoreKMLGraphicType.UNKNOWN -> Unknown
            }
        }
    }
}
