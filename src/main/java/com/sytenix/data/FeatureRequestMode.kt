package com.sytenix.data

import com.sytenix.internal.jni.CoreFeatureRequestMode

/**
 * Each public object carries its core counterpart, so converting back to core is a direct field
 * read.
 */
public sealed class FeatureRequestMode(internal val coreFeatureRequestMode: CoreFeatureRequestMode) {

    /**
     * Initial value until explicitly set to one of the other values.
     */
    public object Undefined : FeatureRequestMode(CoreFeatureRequestMode.UNDEFINED)

    /**
     * Features are requested from the server on interaction and cached locally.
     */
    public object OnInteractionCache : FeatureRequestMode(CoreFeatureRequestMode.ONINTERACTIONCACHE)

    /**
     * Features are requested from the server on interaction and discarded when
     * no longer required.
     */
    public object OnInteractionNoCache : FeatureRequestMode(CoreFeatureRequestMode.ONINTERACTIONNOCACHE)

    /**
     * Features are only requested from the server when explicitly populated.
     */
    public object ManualCache : FeatureRequestMode(CoreFeatureRequestMode.MANUALCACHE)

    internal companion object Factory {

        fun convertToPublic(coreFeatureRequestMode: CoreFeatureRequestMode): FeatureRequestMode {
            // The `when` has no `else`, so adding a core constant without a matching public object
            // stops compilation here.
            return when (coreFeatureRequestMode) {
                CoreFeatureRequestMode.UNDEFINED -> Undefined
                CoreFeatureRequestMode.ONINTERACTIONCACHE -> OnInteractionCache
                CoreFeatureRequestMode.ONINTERACTIONNOCACHE -> OnInteractionNoCache
                CoreFeatureRequestMode.MANUALCACHE -> ManualCache
            }
        }

    }

}
