package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.jni.CoreStartTimeUsage

/**
 * Values denoting whether the input start time is an arrival time or
 * departure time at the point of origin.
 */
public sealed class StartTimeUsage(internal val coreStartTimeUsage: CoreStartTimeUsage) {
    /**
     * Indicating that the time is the departure time at the point of origin.
     */
    public object DepartureTime : StartTimeUsage(CoreStartTimeUsage.DEPARTURETIME)

    /**
     * Indicating that the time is the arrival time at the point of origin.
     */
    public object ArrivalTime : StartTimeUsage(CoreStartTimeUsage.ARRIVALTIME)

    internal object Factory {
        /**
         * The when has no else branch, so a new CoreStartTimeUsage value stops this compiling
         * until it is mapped here.
         */
        fun convertToPublic(coreStartTimeUsage: CoreStartTimeUsage): StartTimeUsage =
            when (coreStartTimeUsage) {
                // Each value maps to a singleton object, so results can be compared by identity.
                CoreStartTimeUsage.DEPARTURETIME -> DepartureTime
                CoreStartTimeUsage.ARRIVALTIME -> ArrivalTime
            }
    }
}
