package com.sytenix.location

import com.sytenix.internal.jni.CoreLocationType

/**
 * Represents the type of the location derived from the object type of
 * the underlying core location.
 */
public sealed class LocationType (
    internal val coreLocationType: CoreLocationType
) {

    /**
     * Corresponds to [Location].
     */
    public object Location : LocationType(CoreLocationType.LOCATION)

    /**
     * Corresponds to [NmeaLocation].
     */
    public object NmeaLocation : LocationType(CoreLocationType.NMEALOCATION)

    /**
     * This enum value is returned when it cannot be determined which
     * location type is used.
     */
    public object Unknown : LocationType(CoreLocationType.UNKNOWN)

    /**
     * Each core location type maps to one singleton. UNKNOWN maps to Unknown, so the result is
     * never null.
     */
    internal object Factory {
        fun convertToPublic(coreLocationType: CoreLocationType): LocationType {
            // This is an exhaustive when with no else, so a new core type must be added here to
            // compile.
            return when (coreLocationType) {
                CoreLocationType.LOCATION -> Location
                CoreLocationType.NMEALOCATION -> NmeaLocation
                CoreLocationType.UNKNOWN -> Unknown
            }
        }
    }
}
