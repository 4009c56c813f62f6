package com.sytenix.location

import com.sytenix.internal.jni.CoreLocationDataSourceType

/**
 * Denotes the [Location] data source type.
 */
public sealed class LocationDataSourceType(internal val coreLocationDataSourceType: CoreLocationDataSourceType) {

    /**
     * The [Location] comes from a [LocationDataSource].
     */
    public object LocationDataSource : LocationDataSourceType(CoreLocationDataSourceType.LOCATIONDATASOURCE)

    /**
     * The [Location] comes from a [SimulatedLocationDataSource].
     */
    public object SimulatedLocationDataSource : LocationDataSourceType(CoreLocationDataSourceType.SIMULATEDLOCATIONDATASOURCE)

    /**
     * The [Location] comes from a [IndoorsLocationDataSource].
     */
    public object IndoorsLocationDataSource : LocationDataSourceType(CoreLocationDataSourceType.INDOORSLOCATIONDATASOURCE)

    /**
     * The [Location] comes from a [RouteTrackerLocationDataSource].
     */
    public object RouteTrackerLocationDataSource :
        LocationDataSourceType(CoreLocationDataSourceType.ROUTETRACKERLOCATIONDATASOURCE)

    /**
     * The [Location] comes from a [NmeaLocationDataSource].
     */
    public object NmeaLocationDataSource : LocationDataSourceType(CoreLocationDataSourceType.NMEALOCATIONDATASOURCE)

    /**
     * This enum value is returned when it cannot be determined which location
     * data source type was used to create the [Location].
     */
    public object Unknown : LocationDataSourceType(CoreLocationDataSourceType.UNKNOWN)

    /**
     * Converts a core source type to its singleton. Every core value, including UNKNOWN, yields an
     * object, so the result is never null.
     */
    internal object Factory {
        fun convertToPublic(coreLocationDataSourceType: CoreLocationDataSourceType): LocationDataSourceType {
            // This when is exhaustive without an else, so each core constant needs its own case.
            return when (coreLocationDataSourceType) {
                // Inside this when, these names resolve to the nested objects of this sealed
                // class, not to the same-named source classes in the package.
                CoreLocationDataSourceType.LOCATIONDATASOURCE -> LocationDataSource
                CoreLocationDataSourceType.SIMULATEDLOCATIONDATASOURCE -> SimulatedLocationDataSource
                CoreLocationDataSourceType.INDOORSLOCATIONDATASOURCE -> IndoorsLocationDataSource
                CoreLocationDataSourceType.ROUTETRACKERLOCATIONDATASOURCE -> RouteTrackerLocationDataSource
                CoreLocationDataSourceType.NMEALOCATIONDATASOURCE -> NmeaLocationDataSource
                CoreLocationDataSourceType.UNKNOWN -> Unknown
            }
        }
    }
}
