package com.sytenix.utilitynetworks

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreUtilityAssetGroup
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * Representation of an asset group within a utility network.
 *
 * Utility asset groups are the first sub-division of a network; all features that participate in a
 * utility network are assigned to an asset group. Additional classification is provided by the
 * [UtilityAssetType] within the group.
 */
public class UtilityAssetGroup internal constructor(
    internal val coreUtilityAssetGroup: CoreUtilityAssetGroup,
    addToCache: Boolean
) {

    /**
     * Only instances built with addToCache register in Factory's cache under their core object.
     * The registration happens in init, before any property is read.
     */
    init {
        if (addToCache) Factory.cache(coreUtilityAssetGroup, this)
    }

    /**
     * Gets the list of asset types in this [UtilityAssetGroup].
     */
    public val assetTypes: List<UtilityAssetType>
        get() = coreUtilityAssetGroup.assetTypes.convertToPublic()

    /**
     * Gets the numeric asset group code for the [UtilityAssetGroup].
     */
    public val code: Int
        get() = coreUtilityAssetGroup.code

    /**
     * Gets the name of the [UtilityAssetGroup].
     */
    public val name: String
        get() = coreUtilityAssetGroup.name

    /**
     * Retrieves a [UtilityAssetType] by its [name], if it exists in the [UtilityAssetGroup].
     * If the [name] does not exist, this method will return null.
     */
    public fun getAssetType(name: String): UtilityAssetType? =
        UtilityAssetType.Factory.convertToPublic(
            coreUtilityAssetGroup.getAssetType(
                name
            )
        )

    /**
     * The constructor reference receives the addToCache flag, so the factory decides whether each
     * new wrapper is cached.
     */
    internal object Factory :
        WrapperCachingFactory<CoreUtilityAssetGroup, UtilityAssetGroup>(::UtilityAssetGroup)
}
