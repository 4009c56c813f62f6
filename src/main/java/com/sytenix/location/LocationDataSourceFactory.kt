/*
 * Turns a core location data source into its public wrapper by reading the core object's type and
 * passing it, cast to the matching core subtype, to that subtype's own factory.
 */
package com.sytenix.location

import com.sytenix.internal.jni.CoreIndoorsLocationDataSource
import com.sytenix.internal.jni.CoreLocationDataSource
import com.sytenix.internal.jni.CoreLocationDataSourceType
import com.sytenix.internal.jni.CoreNMEALocationDataSource
import com.sytenix.internal.jni.CoreRouteTrackerLocationDataSource
import com.sytenix.internal.jni.CoreSimulatedLocationDataSource
import com.sytenix.internal.wrapping.ArcGISFactory

/**
 * Creates a [LocationDataSource] based on the type of [CoreLocationDataSource].
 */
public open class LocationDataSourceFactory : ArcGISFactory<CoreLocationDataSource, LocationDataSource>() {
    /**
     * A null core object gives null, and so does any type outside the four handled ones.
     */
    override fun convertToPublic(coreObject: CoreLocationDataSource?): LocationDataSource? {
        if (coreObject == null) return null
        // The branch casts rely on objectType agreeing with the core object's real class; a
        // mismatch throws ClassCastException.
        return when (coreObject.objectType) {
            // The !! throws if a subtype factory returns null for a non-null core object.
            CoreLocationDataSourceType.SIMULATEDLOCATIONDATASOURCE -> SimulatedLocationDataSource.Factory.convertToPublic(coreObject as CoreSimulatedLocationDataSource)!!
            CoreLocationDataSourceType.NMEALOCATIONDATASOURCE -> NmeaLocationDataSource.Factory.convertToPublic(coreObject as CoreNMEALocationDataSource)!!
            CoreLocationDataSourceType.INDOORSLOCATIONDATASOURCE -> IndoorsLocationDataSource.Factory.convertToPublic(coreObject as CoreIndoorsLocationDataSource)!!
            CoreLocationDataSourceType.ROUTETRACKERLOCATIONDATASOURCE -> RouteTrackerLocationDataSource.Factory.convertToPublic(coreObject as CoreRouteTrackerLocationDataSource)!!
            // any other type has no public wrapper here
            else -> null
        }
    }
}
