package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.jni.CoreStopType

/**
 * Specifies different types of stops that become part of the solved operation.
 */
public sealed class StopType(internal val coreStopType: CoreStopType) {

    /**
     * Object is used for routing as a regular stop.
     */
    public object Stop : StopType(CoreStopType.STOP)

    /**
     * Object is routed through, but not stopped at. instead, the vehicle just continues along its way.
     */
    public object Waypoint : StopType(CoreStopType.WAYPOINT)

    /**
     * Object is used for routing as a rest break.
     */
    public object RestBreak : StopType(CoreStopType.RESTBREAK)

    /**
     * Provides objects to convert between native [CoreStopType] and [StopType]
     */
    internal object Factory {
        /**
         * Maps each native value to its shared singleton, so callers can compare the results by
         * identity or match them in a when.
         */
        fun convertToPublic(coreStopType: CoreStopType): StopType {
            // There is no else branch, so adding a CoreStopType constant stops compilation until
            // it is mapped here.
            return when (coreStopType) {
                CoreStopType.STOP -> Stop
                CoreStopType.WAYPOINT -> Waypoint
                CoreStopType.RESTBREAK -> RestBreak
            }
        }
    }
}
