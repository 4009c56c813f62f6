package com.sytenix.navigation

import com.sytenix.internal.jni.CoreReroutingStrategy

/**
 * Strategy used to determine what to route to in the case of a reroute.
 */
public sealed class ReroutingStrategy(internal val coreReroutingStrategy: CoreReroutingStrategy){

    /**
     * Routes to the next waypoint (stop or point) on the route.
     */
    public object ToNextWaypoint : ReroutingStrategy(CoreReroutingStrategy.TONEXTWAYPOINT)

    /**
     * Routes to the next stop, ignoring any pass-through points in between.
     */
    public object ToNextStop : ReroutingStrategy(CoreReroutingStrategy.TONEXTSTOP)

    /**
     * Resequences only the stops along the current route.
     */
    public object ResequenceStopsOnly : ReroutingStrategy(CoreReroutingStrategy.RESEQUENCESTOPSONLY)

    public object Factory {
        /**
         * Returns the shared singleton for each core value, so results compare equal to
         * ToNextWaypoint, ToNextStop or ResequenceStopsOnly. The when has no else, so a new core
         * constant breaks compilation until mapped.
         */
        public fun convertToPublic(coreReroutingStrategy: CoreReroutingStrategy): ReroutingStrategy {
            return when(coreReroutingStrategy){
                CoreReroutingStrategy.TONEXTWAYPOINT -> ReroutingStrategy.ToNextWaypoint
                CoreReroutingStrategy.TONEXTSTOP -> ReroutingStrategy.ToNextStop
                CoreReroutingStrategy.RESEQUENCESTOPSONLY -> ReroutingStrategy.ResequenceStopsOnly
            }
        }
    }
}
