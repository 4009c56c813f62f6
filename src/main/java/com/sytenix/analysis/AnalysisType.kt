package com.sytenix.analysis

import com.sytenix.internal.jni.CoreAnalysisType

/**
 * The object types for an Analysis.
 */
public sealed class AnalysisType(internal val coreAnalysisType: CoreAnalysisType) {

    /**
     * Type not specified for the Analysis.
     */
    public object Unknown : AnalysisType(CoreAnalysisType.UNKNOWN)

    /**
     * Viewshed from a location.
     */
    public object LocationViewshed : AnalysisType(CoreAnalysisType.LOCATIONVIEWSHED)

    /**
     * Line of sight between two locations.
     */
    public object LocationLineOfSight : AnalysisType(CoreAnalysisType.LOCATIONLINEOFSIGHT)

    /**
     * Viewshed from a geographic element.
     */
    public object GeoElementViewshed : AnalysisType(CoreAnalysisType.GEOELEMENTVIEWSHED)

    /**
     * Line of sight from a geographic element to a target geographic element.
     */
    public object GeoElementLineOfSight : AnalysisType(CoreAnalysisType.GEOELEMENTLINEOFSIGHT)

    /**
     * Distances between a pair of locations.
     */
    public object LocationDistanceMeasurement : AnalysisType(CoreAnalysisType.LOCATIONDISTANCEMEASUREMENT)

    /**
     * Returns the shared singleton objects, so callers can compare results by identity.
     */
    internal object Factory {
        fun convertToPublic(
            coreAnalysisType: CoreAnalysisType
        ): AnalysisType =
            when (coreAnalysisType) {
                CoreAnalysisType.UNKNOWN -> Unknown
                CoreAnalysisType.LOCATIONVIEWSHED -> LocationViewshed
                CoreAnalysisType.LOCATIONLINEOFSIGHT -> LocationLineOfSight
                CoreAnalysisType.GEOELEMENTVIEWSHED -> GeoElementViewshed
                CoreAnalysisType.GEOELEMENTLINEOFSIGHT -> GeoElementLineOfSight
                CoreAnalysisType.LOCATIONDISTANCEMEASUREMENT -> LocationDistanceMeasurement
            }
    }
}
