/*
 * Wraps a core domain network object and exposes its attributes as public types. Every property is
 * read from the core object at the time of access, so the wrapper stores no copies. The
 * constructor can register the new wrapper in the Factory cache against its core object. Factory
 * builds instances through the two-argument constructor.
 */
package com.sytenix.utilitynetworks

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreUtilityDomainNetwork
import com.sytenix.internal.wrapping.WrapperCachingFactory

public class UtilityDomainNetwork(internal val coreUtilityDomainNetwork: CoreUtilityDomainNetwork, addToCache: Boolean) {
    /**
     * Registration happens only during construction, so a wrapper created with addToCache set to
     * false is not placed in the cache by this class.
     */
    init {
        // add this [UtilityDomainNetwork] to the cache, if requested.
        if (addToCache) Factory.cache(coreUtilityDomainNetwork, this)
    }

    public val alias: String
        get() = coreUtilityDomainNetwork.alias

    public val domainNetworkId: Int
        get() = coreUtilityDomainNetwork.domainNetworkId

    public val isStructureNetwork: Boolean
        get() = coreUtilityDomainNetwork.isStructureNetwork

    public val name: String
        get() = coreUtilityDomainNetwork.name

    /**
     * Each read converts the core list again, so repeated reads of networkSources, tierGroups or
     * tiers do not reuse an earlier result.
     */
    public val networkSources: List<UtilityNetworkSource>
        get() = coreUtilityDomainNetwork.networkSources.convertToPublic()

    public val subnetworkControllerType: UtilitySubnetworkControllerType
        get() = UtilitySubnetworkControllerType.Factory.convertToPublic(coreUtilityDomainNetwork.subnetworkControllerType)

    public val tierGroups: List<UtilityTierGroup>
        get() = coreUtilityDomainNetwork.tierGroups.convertToPublic()

    public val tierType: UtilityTierType
        get() = UtilityTierType.Factory.convertToPublic(coreUtilityDomainNetwork.tierType)

    public val tiers: List<UtilityTier>
        get() = coreUtilityDomainNetwork.tiers.convertToPublic()

    public fun getTier(tierName: String): UtilityTier? =
        UtilityTier.Factory.convertToPublic(coreUtilityDomainNetwork.getTier(tierName))

    public fun getTierGroup(tierGroupName: String): UtilityTierGroup? =
        UtilityTierGroup.Factory.convertToPublic(coreUtilityDomainNetwork.getTierGroup(tierGroupName))

    public object Factory : WrapperCachingFactory<CoreUtilityDomainNetwork, UtilityDomainNetwork>(::UtilityDomainNetwork)
}
