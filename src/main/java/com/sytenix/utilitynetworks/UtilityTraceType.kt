package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityTraceType

/**
 * Represents an enumerated value that holds various definitions for types of utility traces.
 */
public sealed class UtilityTraceType protected constructor(
    internal val coreUtilityTraceType: CoreUtilityTraceType
) {
    /**
     * Finds the network features connected to the starting locations.
     */
    public object Connected : UtilityTraceType(CoreUtilityTraceType.CONNECTED)

    /**
     * Finds all connected features in the same subnetwork based on the subnetwork definition and the traversability
     * parameters.
     */
    public object Subnetwork : UtilityTraceType(CoreUtilityTraceType.SUBNETWORK)

    /**
     * Visits network elements in the upstream direction from a starting point according to the traversability
     * parameters.
     */
    public object Upstream : UtilityTraceType(CoreUtilityTraceType.UPSTREAM)

    /**
     * Visits network elements in the downstream direction from a starting point according to the traversability
     * parameters.
     */
    public object Downstream : UtilityTraceType(CoreUtilityTraceType.DOWNSTREAM)

    /**
     * Finds the network features that isolate a part of the network.
     */
    public object Isolation : UtilityTraceType(CoreUtilityTraceType.ISOLATION)

    /**
     * Finds loops in the network.
     */
    public object Loops : UtilityTraceType(CoreUtilityTraceType.LOOPS)

    /**
     * Determines a shortest path between given elements.
     */
    public object ShortestPath : UtilityTraceType(CoreUtilityTraceType.SHORTESTPATH)

    /**
     * Converts core trace types to their public counterparts.
     */
    internal object Factory {
        /**
         * Returns the shared singleton objects, so `traceType` can be compared with `==` or `===`
         * against Connected, Upstream and the others. For example, a core UPSTREAM always yields
         * the same Upstream object. The `when` has no else branch, so a new core trace type must
         * get a case here before the code compiles.
         */
        fun convertToPublic(coreUtilityTraceType: CoreUtilityTraceType): UtilityTraceType {
            return when (coreUtilityTraceType) {
                CoreUtilityTraceType.CONNECTED -> Connected
                CoreUtilityTraceType.SUBNETWORK -> Subnetwork
                CoreUtilityTraceType.UPSTREAM -> Upstream
                CoreUtilityTraceType.DOWNSTREAM -> Downstream
                CoreUtilityTraceType.ISOLATION -> Isolation
                CoreUtilityTraceType.LOOPS -> Loops
                CoreUtilityTraceType.SHORTESTPATH -> ShortestPath
            }
        }
    }
}
