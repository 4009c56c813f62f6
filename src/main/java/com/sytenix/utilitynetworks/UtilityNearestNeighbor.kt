package com.sytenix.utilitynetworks

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreUtilityNearestNeighbor
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * The UtilityNearestNeighbor is used to find up to a specified number of nearest neighbors of found
 * utilities by a given cost attribute. An optional parameter for filtering by specified utility
 * asset types can be used. An optional parameter for filtering by specified categories can also be
 * used.
 */
public class UtilityNearestNeighbor(
    internal val coreUtilityNearestNeighbor: CoreUtilityNearestNeighbor
){
    /**
     * Each creator turns its iterables into core vectors tagged with the element type the core
     * call expects, then wraps the result. The count is passed unchanged with no range check here.
     * The trailing !! throws NullPointerException if the conversion yields null.
     */
    public companion object {
        /**
         * Creates a [UtilityNearestNeighbor] instance using a cost attribute, count, and asset types
         * to be used to filter down from found utilities and limit the results to the closest
         * neighbors with these asset types.
         *
         * @param costNetworkAttribute the attribute cost-evaluator to use.
         * @param count the number of closest neighbors to return.
         * @param assetTypes the asset types to used to filter the results.
         */
        public fun createWithAssetTypes(costNetworkAttribute: UtilityNetworkAttribute, count: Int, assetTypes: Iterable<UtilityAssetType>): UtilityNearestNeighbor =
            UtilityNearestNeighbor.Factory.convertToPublic(
                CoreUtilityNearestNeighbor.createWithAssetTypes(
                    costNetworkAttribute.coreUtilityNetworkAttribute,
                    count,
                    createCoreVector(
                        values = assetTypes,
                        coreElementType = CoreElementType.UTILITYASSETTYPE
                    )
                )
            )!!

        /**
         * Creates a [UtilityNearestNeighbor] instance using a cost attribute, count, asset types,
         * and categories to be used to filter down from found utilities and limit the results to the
         * closest neighbors with these asset types or categories.
         *
         * @param costNetworkAttribute the attribute cost-evaluator to use.
         * @param count the number of closest neighbors to return.
         * @param assetTypes the asset types to used to filter the results.
         * @param categories the categories to used to filter the results.
         */
        public fun createWithAssetTypesAndCategories(costNetworkAttribute: UtilityNetworkAttribute, count: Int, assetTypes: Iterable<UtilityAssetType>, categories: Iterable<UtilityCategory>): UtilityNearestNeighbor =
            UtilityNearestNeighbor.Factory.convertToPublic(
                CoreUtilityNearestNeighbor.createWithAssetTypesAndCategories(
                    costNetworkAttribute.coreUtilityNetworkAttribute,
                    count,
                    createCoreVector(
                        values = assetTypes,
                        coreElementType = CoreElementType.UTILITYASSETTYPE
                    ),
                    createCoreVector(
                        values = categories,
                        coreElementType = CoreElementType.UTILITYCATEGORY
                    )
                )
            )!!

        /**
         * Creates a [UtilityNearestNeighbor] instance using a cost attribute, count, and
         * categories to be used to filter down from found utilities and limit the results to the
         * closest neighbors with these categories.
         *
         * @param costNetworkAttribute the attribute cost-evaluator to use.
         * @param count the number of closest neighbors to return.
         * @param categories the categories to used to filter the results.
         */
        public fun createWithCategories(costNetworkAttribute: UtilityNetworkAttribute, count: Int, categories: Iterable<UtilityCategory>): UtilityNearestNeighbor =
            UtilityNearestNeighbor.Factory.convertToPublic(
                CoreUtilityNearestNeighbor.createWithCategories(
                    costNetworkAttribute.coreUtilityNetworkAttribute,
                    count,
                    createCoreVector(
                        values = categories,
                        coreElementType = CoreElementType.UTILITYCATEGORY
                    )
                )
            )!!
    }

    /**
     * The utility asset types to be used to filter down from found utilities and limit the
     * results to the closest amount of neighbors with these asset types.
     */
    public val assetTypes: List<UtilityAssetType>
        get() = coreUtilityNearestNeighbor.assetTypes.convertToPublic()

    /**
     * The attribute cost-evaluator to use.
     */
    private var _costNetworkAttribute: UtilityNetworkAttribute? = null
    /**
     * Only the cost attribute is cached after its first conversion. Once cached, it no longer
     * reflects changes in the core object. assetTypes and categories are converted again on every
     * read, and count is read straight from the core. The !! throws NullPointerException if the
     * core object reports no cost attribute.
     */
    public val costNetworkAttribute: UtilityNetworkAttribute
        get() = _costNetworkAttribute ?: UtilityNetworkAttribute.Factory.convertToPublic(
            coreUtilityNearestNeighbor.costNetworkAttribute
        )!!.also { _costNetworkAttribute = it }

    /**
     * The categories to be used to filter down from found utilities and limit the
     * results to the closest neighbors with these categories.
     */
    public val categories: List<UtilityCategory>
        get() = coreUtilityNearestNeighbor.categories.convertToPublic()

    /**
     * The number of neighbors to return.
     */
    public val count: Int
        get() = coreUtilityNearestNeighbor.count

    /**
     * Wraps an existing core nearest-neighbor object through the primary constructor.
     */
    internal object Factory :
        WrappingFactory<CoreUtilityNearestNeighbor, UtilityNearestNeighbor>(::UtilityNearestNeighbor)
}
