/*
 * Wraps a CoreFeatureSet as a public FeatureSet. Fields, geometry type and iteration are converted
 * from the core object on every access, while the spatial reference is converted once and then
 * cached.
 */
package com.sytenix.data

import com.sytenix.geometry.GeometryType
import com.sytenix.geometry.SpatialReference
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreFeatureSet

internal class FeatureSetImpl(internal val coreFeatureSet: CoreFeatureSet) : FeatureSet {

    /**
     * Null means not yet converted; a null core result is converted again on each access.
     */
    private var _spatialReference: SpatialReference? = null

    override val fields: List<Field>
        get() = coreFeatureSet.fields.convertToPublic()

    override val geometryType: GeometryType
        get() = GeometryType.Factory.convertToPublic(coreFeatureSet.geometryType)

    override val spatialReference: SpatialReference?
        get() = _spatialReference.let {
            if (it != null) return it
            else {
                val newSpatialRef = SpatialReference.Factory.convertToPublic(coreFeatureSet.spatialReference)
                _spatialReference = newSpatialRef
                return newSpatialRef
            }
        }

    /**
     * Adapts the core iterator so it yields public Feature objects.
     */
    override fun iterator(): Iterator<Feature> = coreFeatureSet.iterator().convertToPublic()

}
