/*
 * Turns a core line-of-sight object into its public wrapper by reading the object's analysis type
 * and handing it to the matching subtype's factory.
 */
package com.sytenix.analysis

import com.sytenix.internal.jni.CoreAnalysisType
import com.sytenix.internal.jni.CoreGeoElementLineOfSight
import com.sytenix.internal.jni.CoreLineOfSight
import com.sytenix.internal.jni.CoreLocationLineOfSight
import com.sytenix.internal.wrapping.ArcGISFactory

/**
 * Converts core line of sight objects to the matching public [LineOfSight] subclass.
 *
 * @see [GeoElementLineOfSight]
 * @see [LocationLineOfSight]
 */
public open class LineOfSightFactory : ArcGISFactory<CoreLineOfSight, LineOfSight>() {
    override fun convertToPublic(coreObject: CoreLineOfSight?): LineOfSight? {
        // A null coreObject gives a null objectType, so it falls through to else and returns null,
        // as does any type not listed here.
        return when (coreObject?.objectType) {
            // The cast depends on objectType matching the core subclass, and the !! throws if the
            // subtype factory returns null.
            CoreAnalysisType.GEOELEMENTLINEOFSIGHT -> GeoElementLineOfSight.Factory.convertToPublic(coreObject as CoreGeoElementLineOfSight)!!
            CoreAnalysisType.LOCATIONLINEOFSIGHT -> LocationLineOfSight.Factory.convertToPublic(coreObject as CoreLocationLineOfSight)!!
            else -> return null
        }
    }
}
