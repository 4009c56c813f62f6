package com.sytenix.internal.jni;

/**
 * A native set of features with a common schema that can be iterated.
 */
public interface CoreFeatureSet {
    CoreArray getFields();

    CoreGeometryType getGeometryType();

    CoreSpatialReference getSpatialReference();

    CoreIterator iterator();
}
