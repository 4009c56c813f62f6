package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityTier
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * A utility tier defines how a utility network and its features are organized.
 */
public class UtilityTier internal constructor(internal val coreUtilityTier: CoreUtilityTier, addToCache: Boolean) {

    /**
     * Caching happens during construction, so the wrapper is registered before any property is
     * read; with addToCache false it is never registered.
     */
    init {
        // Registers this wrapper so the factory hands it out again for the same core object.
        if (addToCache) {
            Factory.cache(coreUtilityTier, this)
        }
    }

    /**
     * The name of the UtilityTier.
     */
    public val name: String
        get() = coreUtilityTier.name

    /**
     * The rank of the UtilityTier.
     */
    public val rank: Int
        get() = coreUtilityTier.rank

    /**
     * The topology type of the UtilityTier. See [UtilityTierTopologyType].
     */
    public val topologyType: UtilityTierTopologyType
        get() = UtilityTierTopologyType.Factory.convertToPublic(coreUtilityTier.topologyType)

    /**
     * The default trace configuration of the UtilityTier.
     */
    public val defaultTraceConfiguration: UtilityTraceConfiguration
        get() = UtilityTraceConfiguration.Factory.convertToPublic(coreUtilityTier.defaultTraceConfiguration)

    /**
     * The factory builds wrappers through the constructor reference, so each one it creates runs
     * the init block above with the addToCache value it supplies.
     */
    public object Factory : WrapperCachingFactory<CoreUtilityTier, UtilityTier>(::UtilityTier)
}
