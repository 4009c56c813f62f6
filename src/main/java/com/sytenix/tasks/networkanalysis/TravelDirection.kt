package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.jni.CoreTravelDirection

/**
 * Specifies the travel relative to the facility.
 */
public sealed class TravelDirection(internal val coreTravelDirection: CoreTravelDirection) {

    /**
     * Travel from the facility.
     */
    public object FromFacility : TravelDirection(CoreTravelDirection.FROMFACILITY)

    /**
     * Travel to the facility.
     */
    public object ToFacility : TravelDirection(CoreTravelDirection.TOFACILITY)

    /**
     * Provides objects to convert between native [CoreTravelDirection] and [TravelDirection]
     */
    internal object Factory {
        /**
         * Returns the shared singleton, so converting the same native value twice yields the same
         * object.
         */
        fun convertToPublic(coreTravelDirection: CoreTravelDirection): TravelDirection {
            // This when has no else branch, so an unmapped native constant is a compile error.
            return when (coreTravelDirection) {
                CoreTravelDirection.FROMFACILITY -> FromFacility
                CoreTravelDirection.TOFACILITY -> ToFacility
            }
        }
    }
}
