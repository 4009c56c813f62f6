/*
 * Turns a core viewshed into its public wrapper by reading its analysis type and passing it to the
 * matching subclass factory; null input or any other type gives null.
 */
package com.sytenix.analysis

import com.sytenix.internal.jni.CoreAnalysisType
import com.sytenix.internal.jni.CoreGeoElementViewshed
import com.sytenix.internal.jni.CoreLocationViewshed
import com.sytenix.internal.jni.CoreViewshed
import com.sytenix.internal.wrapping.ArcGISFactory

/**
 * The object factory implementation for a Viewshed.
 *
 * @suppress
 */
public open class ViewshedFactory : ArcGISFactory<CoreViewshed, Viewshed>() {
    override fun convertToPublic(coreObject: CoreViewshed?): Viewshed? {
        return coreObject?.let { coreViewshed ->
            when (coreViewshed.objectType) {
                // The cast relies on objectType matching the core class, and !! treats a null
                // wrapper for non-null input as an error.
                CoreAnalysisType.LOCATIONVIEWSHED -> LocationViewshed.Factory.convertToPublic(coreViewshed as CoreLocationViewshed)!!
                CoreAnalysisType.GEOELEMENTVIEWSHED -> GeoElementViewshed.Factory.convertToPublic(coreViewshed as CoreGeoElementViewshed)!!
                else -> null
            }
        }
    }
}
