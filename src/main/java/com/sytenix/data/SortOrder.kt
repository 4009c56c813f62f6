/*
 * Wraps the two core sort orders as singleton objects of a sealed class, and the internal factory
 * maps a core value back to its matching object.
 */
package com.sytenix.data

import com.sytenix.internal.jni.CoreSortOrder

/**
 * The sorting order.
 */
public sealed class SortOrder(
    internal val coreSortOrder: CoreSortOrder
) {
    /**
     * The ascending sorting order.
     */
    public object Ascending : SortOrder(CoreSortOrder.ASCENDING)

    /**
     * The descending sorting order.
     */
    public object Descending : SortOrder(CoreSortOrder.DESCENDING)

    internal object Factory {
        /**
         * Round trip: Descending.coreSortOrder is DESCENDING, which maps back to the same
         * Descending object.
         */
        fun convertToPublic(coreSortOrder: CoreSortOrder): SortOrder = when (coreSortOrder) {
            CoreSortOrder.ASCENDING -> Ascending
            CoreSortOrder.DESCENDING -> Descending
        }
    }
}
