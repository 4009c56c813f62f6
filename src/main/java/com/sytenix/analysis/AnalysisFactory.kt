/*
 * Turns a core analysis handle into its public wrapper by checking the handle's type tag and
 * passing it to the factory for that subtype. A null handle gives null, and so does any tag with
 * no branch, such as UNKNOWN.
 */
package com.sytenix.analysis

import com.sytenix.internal.jni.CoreAnalysis
import com.sytenix.internal.jni.CoreAnalysisType
import com.sytenix.internal.jni.CoreGeoElementLineOfSight
import com.sytenix.internal.jni.CoreGeoElementViewshed
import com.sytenix.internal.jni.CoreLocationDistanceMeasurement
import com.sytenix.internal.jni.CoreLocationLineOfSight
import com.sytenix.internal.jni.CoreLocationViewshed
import com.sytenix.internal.wrapping.ArcGISFactory

public open class AnalysisFactory : ArcGISFactory<CoreAnalysis, Analysis>() {
    override fun convertToPublic(coreObject: CoreAnalysis?): Analysis? =
        coreObject?.run {
            // Each branch casts the handle to the core class that matches its tag, so a mismatch
            // would throw ClassCastException, and `!!` requires the subtype factory to return
            // non-null.
            when (objectType) {
                CoreAnalysisType.LOCATIONVIEWSHED -> LocationViewshed.Factory.convertToPublic(this as CoreLocationViewshed)!!
                CoreAnalysisType.LOCATIONLINEOFSIGHT -> LocationLineOfSight.Factory.convertToPublic(this as CoreLocationLineOfSight)!!
                CoreAnalysisType.GEOELEMENTVIEWSHED -> GeoElementViewshed.Factory.convertToPublic(this as CoreGeoElementViewshed)!!
                CoreAnalysisType.GEOELEMENTLINEOFSIGHT -> GeoElementLineOfSight.Factory.convertToPublic(this as CoreGeoElementLineOfSight)!!
                CoreAnalysisType.LOCATIONDISTANCEMEASUREMENT -> LocationDistanceMeasurement.Factory.convertToPublic(this as CoreLocationDistanceMeasurement)!!
                else -> null
            }
        }
}
