package com.sytenix.data

import com.sytenix.internal.jni.CoreOrderBy
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Holds no state of its own, so both properties read and write straight through to coreOrderBy.
 */
public class OrderBy(internal val coreOrderBy: CoreOrderBy) {

    /**
     * Describes a single field to be used for sorting a query. The field combined with sort
     * order defines ordering.
     */
    public constructor(
        fieldName: String = "",
        sortOrder: SortOrder = SortOrder.Ascending
    ): this(CoreOrderBy(fieldName, sortOrder.coreSortOrder))

    /**
     * The name of the field in the service.
     */
    public var fieldName: String
        get() = coreOrderBy.fieldName
        set(value) { coreOrderBy.fieldName = value }

    /**
     * The order option: Ascending or Descending.
     */
    public var sortOrder: SortOrder
        get() = SortOrder.Factory.convertToPublic(coreOrderBy.sortOrder)
        set(value) { coreOrderBy.sortOrder = value.coreSortOrder }

    /**
     * Each wrapper made here keeps a reference to the given core object, so setters change that
     * object.
     */
    internal object Factory : WrappingFactory<CoreOrderBy, OrderBy>(
        ::OrderBy
    )
}
