/*
 * Wraps a native grid in the public grid subclass that matches its reported type, handing the work
 * to that subclass's own factory; Grid.Factory inherits this logic.
 */
package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreGrid
import com.sytenix.internal.jni.CoreGridType
import com.sytenix.internal.jni.CoreLatitudeLongitudeGrid
import com.sytenix.internal.jni.CoreMGRSGrid
import com.sytenix.internal.jni.CoreUSNGGrid
import com.sytenix.internal.jni.CoreUTMGrid
import com.sytenix.internal.wrapping.ArcGISFactory

internal open class GridFactory : ArcGISFactory<CoreGrid, Grid>() {
    /**
     * A null native grid gives null without reading its type.
     */
    override fun convertToPublic(coreObject: CoreGrid?): Grid? = coreObject?.let {
        when(it.objectType) {
            // Each cast and non-null assertion expects the reported type to match the object's
            // actual class, and the subclass factory to return a wrapper.
            CoreGridType.LATITUDELONGITUDEGRID -> LatitudeLongitudeGrid.Factory.convertToPublic(it as CoreLatitudeLongitudeGrid)!!
            CoreGridType.UTMGRID -> UtmGrid.Factory.convertToPublic(it as CoreUTMGrid)!!
            CoreGridType.MGRSGRID -> MgrsGrid.Factory.convertToPublic(it as CoreMGRSGrid)!!
            CoreGridType.USNGGRID -> UsngGrid.Factory.convertToPublic(it as CoreUSNGGrid)!!
            // Unknown or missing grid types map to no grid
            else -> null
        }
    }
}
