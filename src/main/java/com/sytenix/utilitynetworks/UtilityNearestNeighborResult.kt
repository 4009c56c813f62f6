package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityNearestNeighborResult

/**
 * The result of the nearest neighbor analysis. Note that the nearest neighbor results are still returned
 * if this enum is not equal to AllRequestedNeighborsFound. These results may be unreliable for detecting
 * the complete set of nearest neighbors. Other than {@link Fewer_Neighbors_Found}, they are
 * valid if this enum is not equal to null.
 */
public sealed class UtilityNearestNeighborResult(internal val coreUtilityNearestNeighborResult: CoreUtilityNearestNeighborResult) {

    /**
     * Null result.
     */
    public object NotApplicable: UtilityNearestNeighborResult(CoreUtilityNearestNeighborResult.NOTAPPLICABLE)

    /**
     * Successful nearest neighbor result that found the requested count of nearest neighbors;
     * this value also indicates complete results if used in conjunction with a traversability scope
     * of Junctions or Elements.
     */
    public object AllRequestedNeighborsFound: UtilityNearestNeighborResult(CoreUtilityNearestNeighborResult.ALLREQUESTEDNEIGHBORSFOUND)

    /**
     * Successful nearest neighbor result that found fewer nearest neighbors than the requested
     * count; this indicates incomplete results.
     */
    public object FewerNeighborsFound: UtilityNearestNeighborResult(CoreUtilityNearestNeighborResult.FEWERNEIGHBORSFOUND)

    /**
     * Unlike the internal factories elsewhere, this one is public. It maps each core value to one
     * of the singleton objects above, so results can be compared by identity.
     */
    public object Factory {
        /**
         * Converts an existing native CoreUtilityNearestNeighborResult to this public API object
         * instance.
         */
        public fun convertToPublic(coreUtilityNearestNeighborResult: CoreUtilityNearestNeighborResult): UtilityNearestNeighborResult {
            // The when has no else branch, so it must list every core value. A new core value
            // needs a branch here before this compiles.
            return when (coreUtilityNearestNeighborResult) {
                CoreUtilityNearestNeighborResult.NOTAPPLICABLE -> NotApplicable
                CoreUtilityNearestNeighborResult.ALLREQUESTEDNEIGHBORSFOUND -> AllRequestedNeighborsFound
                CoreUtilityNearestNeighborResult.FEWERNEIGHBORSFOUND -> FewerNeighborsFound
            }
        }
    }
}
