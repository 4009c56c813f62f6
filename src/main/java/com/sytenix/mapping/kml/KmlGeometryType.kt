/*
 * Maps core KML geometry types to public singleton objects, one per kind, each of which keeps its
 * core value so code can also go back from public to core.
 */
package com.sytenix.mapping.kml

import com.sytenix.internal.jni.CoreKMLGeometryType

/**
 * The type for the [KmlGeometry] [KmlGeometry.geometry].
 */
public sealed class KmlGeometryType(coreKmlGeometryType: CoreKMLGeometryType){
    /**
     * The core constant passed by each subclass, so returning to the core type needs no lookup.
     */
    internal val coreKmlGeometryType = coreKmlGeometryType

    /**
     * KML Point geometry.
     */
    public object Point: KmlGeometryType(CoreKMLGeometryType.POINT)

    /**
     * KML Polyline geometry.
     */
    public object Polyline: KmlGeometryType(CoreKMLGeometryType.POLYLINE)

    /**
     * KML Polygon geometry.
     */
    public object Polygon: KmlGeometryType(CoreKMLGeometryType.POLYGON)

    /**
     * KML Model geometry.
     */
    public object Model: KmlGeometryType(CoreKMLGeometryType.MODEL)

    /**
     * KML Unknown geometry.
     */
    public object Unknown: KmlGeometryType(CoreKMLGeometryType.UNKNOWN)

    internal object Factory {
        /**
         * The `when` has no else branch, so every core value needs its own branch here before this
         * compiles.
         */
        fun convertToPublic(coreKmlGeometryType: CoreKMLGeometryType): KmlGeometryType =
            when (coreKmlGeometryType) {
                CoreKMLGeometryType.POINT -> Point
                CoreKMLGeometryType.POLYLINE -> Polyline
                CoreKMLGeometryType.POLYGON -> Polygon
                CoreKMLGeometryType.MODEL -> Model
                // Unrecognised geometry arrives as the core UNKNOWN value and maps to Unknown, not
                // to null.
                CoreKMLGeometryType.UNKNOWN -> Unknown
            }
    }
}
