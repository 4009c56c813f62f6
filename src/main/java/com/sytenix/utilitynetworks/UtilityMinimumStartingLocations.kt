package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityMinimumStartingLocations

/**
 * The minimum number of starting locations required for a trace.
 *
 * @see UtilityNamedTraceConfiguration
 */
public sealed class UtilityMinimumStartingLocations(
    internal val coreUtilityMinimumStartingLocations: CoreUtilityMinimumStartingLocations
) {

    /**
     * Minimum number of starting locations is one.
     */
    public object One : UtilityMinimumStartingLocations(CoreUtilityMinimumStartingLocations.ONE)

    /**
     * Minimum number of starting locations is many.
     */
    public object Many : UtilityMinimumStartingLocations(CoreUtilityMinimumStartingLocations.MANY)

    /**
     * Both cases are singleton objects, so results can be compared by identity.
     */
    public object Factory {
        public fun convertToPublic(coreUtilityMinimumStartingLocations: CoreUtilityMinimumStartingLocations): UtilityMinimumStartingLocations {
            // This when has no else branch. Adding a core constant breaks the build here until it
            // is mapped.
            return when (coreUtilityMinimumStartingLocations) {
                CoreUtilityMinimumStartingLocations.ONE -> One
                CoreUtilityMinimumStartingLocations.MANY -> Many
            }
        }
    }
}
