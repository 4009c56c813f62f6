package com.sytenix.utilitynetworks

import com.sytenix.data.ArcGISFeatureTable
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreUtilityNetworkSource
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * Stores the source information for the utility network.
 */
public class UtilityNetworkSource internal constructor(
    internal val coreUtilityNetworkSource: CoreUtilityNetworkSource,
    addToCache: Boolean
) {
    /**
     * Only instances built with addToCache register themselves. Later conversions of the same core
     * source can then return this wrapper instead of creating another.
     */
    init {
        if (addToCache) {
            Factory.cache(coreUtilityNetworkSource, this)
        }
    }

    /**
     * A caching factory, unlike the plain WrappingFactory used for the definition, so it can reuse
     * the instance registered in init.
     */
    internal object Factory : WrapperCachingFactory<CoreUtilityNetworkSource, UtilityNetworkSource>(
        ::UtilityNetworkSource
    )

    /**
     * The asset group information for a network source.
     */
    public val assetGroups: List<UtilityAssetGroup>
        get() = coreUtilityNetworkSource.getAssetGroups().convertToPublic()

    /**
     * Holds the converted table after the first read of featureTable, so callers keep getting the
     * same object.
     */
    private var _featureTable: ArcGISFeatureTable? = null

    /**
     * The feature table associated with the network source.
     */
    public val featureTable: ArcGISFeatureTable
        get() {
            // The !! throws NullPointerException if the core source returns no feature table.
            return _featureTable
                ?: ArcGISFeatureTable.Factory.convertToPublic(coreUtilityNetworkSource.getFeatureTable())!!
                    .also { _featureTable = it }
        }

    /**
     * The name of the network source.
     */
    public val name: String
        get() = coreUtilityNetworkSource.getName()

    /**
     * The id of the network source as defined in the network schema.
     */
    public val sourceId: Int
        get() = coreUtilityNetworkSource.getSourceId()

    /**
     * The type of the network source.
     */
    public val sourceType: UtilityNetworkSourceType
        get() = UtilityNetworkSourceType.Factory.convertToPublic(coreUtilityNetworkSource.getSourceType())

    /**
     * The source usage for the network source.
     */
    public val sourceUsageType: UtilityNetworkSourceUsageType
        get() = UtilityNetworkSourceUsageType.Factory.convertToPublic(
            coreUtilityNetworkSource.getSourceUsageType()
        )

    /**
     * Gets the utility asset group for a specified name.
     */
    public fun getAssetGroup(assetGroupName: String): UtilityAssetGroup? {
        // Returns null when no asset group has the given name, because the result is not asserted
        // with !!.
        return UtilityAssetGroup.Factory.convertToPublic(
            coreUtilityNetworkSource.getAssetGroup(
                assetGroupName
            )
        )
    }
}
