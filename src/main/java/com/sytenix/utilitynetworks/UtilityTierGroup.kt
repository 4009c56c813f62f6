package com.sytenix.utilitynetworks

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreUtilityTierGroup
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * A utility tier group is a collection of tiers with shared properties or characteristics.
 * Tiers defined under a tier group typically have the same utility domain network (UDN) and partition rank hierarchy.
 */
public class UtilityTierGroup internal constructor(
    internal val coreUtilityTierGroup: CoreUtilityTierGroup,
    addToCache: Boolean
) {

    /**
     * Caching happens during construction, before any property is read; with addToCache false this
     * wrapper is never registered.
     */
    init {
        // Registers this wrapper so the factory hands it out again for the same core object.
        if (addToCache) {
            Factory.cache(coreUtilityTierGroup, this)
        }
    }

    /**
     * The name of the UtilityTierGroup.
     */
    public val name: String
        get() = coreUtilityTierGroup.name

    /**
     * The list of UtilityTier's that define the tier group.
     */
    public val tiers: List<UtilityTier>
        get() = coreUtilityTierGroup.tiers.convertToPublic()

    /**
     * The [UtilityTier] by its name.
     *
     * @param tierName : The name of the tier to look up.
     * @return UtilityTier The UtilityTier for the specified tier name.
     */
    public fun getTier(tierName: String): UtilityTier {
        // The core group resolves the name on every call; this wrapper adds no matching or null
        // handling, and the result is typed as non-null UtilityTier.
        return UtilityTier.Factory.convertToPublic(coreUtilityTierGroup.getTier(tierName))
    }

    /**
     * Wrappers made here go through the constructor, so the init block above decides whether they
     * are cached.
     */
    public object Factory : WrapperCachingFactory<CoreUtilityTierGroup, UtilityTierGroup>(::UtilityTierGroup)
}
