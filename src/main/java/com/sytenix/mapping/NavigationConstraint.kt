package com.sytenix.mapping

import com.sytenix.internal.jni.CoreNavigationConstraint

/**
 * Represents navigation constraints:
 * * None - No constraint.
 * * StayAbove - Keeps the camera above the surface or above basemap (map scenes).
 */
public sealed class NavigationConstraint(internal val coreNavigationConstraint: CoreNavigationConstraint) {
    /**
     * No constraint.
     */
    public object None : NavigationConstraint(CoreNavigationConstraint.NONE)

    /**
     * Keeps the camera above the surface or above basemap (map scenes).
     */
    public object StayAbove : NavigationConstraint(CoreNavigationConstraint.STAYABOVE)

    /**
     * Factory to convert internal Arcgis SDK CoreNavigationConstraint to public NavigationConstraint.
     */
    public object Factory {
        /**
         * This `when` has no `else` branch, so it must cover every core constant. Any core value
         * added later has to be mapped here before the code compiles.
         */
        public fun convertToPublic(coreNavigationConstraint: CoreNavigationConstraint): NavigationConstraint =
            when (coreNavigationConstraint) {
                CoreNavigationConstraint.STAYABOVE -> StayAbove
                CoreNavigationConstraint.NONE -> None
            }
    }
}
