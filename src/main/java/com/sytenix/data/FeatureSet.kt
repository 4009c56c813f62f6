package com.sytenix.data

import com.sytenix.geometry.GeometryType
import com.sytenix.geometry.SpatialReference

/**
 * A set of features that share the same fields, geometry type and spatial reference.
 */
public interface FeatureSet : Iterable<Feature> {

    /**
     * The fields of the features.
     */
    public val fields: List<Field>

    /**
     * The geometry type of the features.
     */
    public val geometryType: GeometryType

    /**
     * The spatial reference of the features' geometries, or null if it is not known.
     */
    public val spatialReference: SpatialReference?
}
