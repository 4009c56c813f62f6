package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreGroupVisibilityMode

/**
 * The behavior of the GroupLayer which allows control over how sublayer visibility is affected
 * when visibility of the GroupLayer is set.
 */
public sealed class GroupVisibilityMode(internal val coreGroupVisibilityMode: CoreGroupVisibilityMode) {

    /**
     * Layers can be turned on and off independently of the group visibility. The effective
     * visibility is the intersection of the sublayer and group visibilities.
     */
    public object Independent : GroupVisibilityMode(CoreGroupVisibilityMode.INDEPENDENT)

    /**
     * All layers within the GroupLayer are turned on and off as a group.
     */
    public object Inherited : GroupVisibilityMode(CoreGroupVisibilityMode.INHERITED)

    /**
     * Layers can be turned on or off, but only one layer within the group can be visible at a time.
     */
    public object Exclusive : GroupVisibilityMode(CoreGroupVisibilityMode.EXCLUSIVE)

    public object Factory {
        /**
         * Like the other mode factories, this has no else branch and must cover every core
         * constant. It returns the shared singleton for each one.
         */
        public fun convertToPublic(coreGroupVisibilityMode: CoreGroupVisibilityMode): GroupVisibilityMode =
            when (coreGroupVisibilityMode) {
                CoreGroupVisibilityMode.INDEPENDENT -> Independent
                CoreGroupVisibilityMode.INHERITED -> Inherited
                CoreGroupVisibilityMode.EXCLUSIVE -> Exclusive
            }
    }
}
