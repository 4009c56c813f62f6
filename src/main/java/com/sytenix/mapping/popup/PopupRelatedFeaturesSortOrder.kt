/*
 * Wraps a core sort order. relationshipId is read and written straight through to the core object,
 * while orderByField keeps its converted OrderBy in a private field that the setter keeps in step
 * with the core object.
 */
package com.sytenix.mapping.popup

import com.sytenix.data.OrderBy
import com.sytenix.internal.jni.CorePopupRelatedFeaturesSortOrder
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A class to define sort order.
 */
public class PopupRelatedFeaturesSortOrder(
    internal val corePopupRelatedFeaturesSortOrder: CorePopupRelatedFeaturesSortOrder
) {

    /**
     * Null means nothing is cached, so the next read converts from the core object again.
     */
    private var _orderByField: OrderBy? = null
    /**
     * Order by field.
     */
    public var orderByField: OrderBy?
        get() {
            if (_orderByField == null) {
                _orderByField = OrderBy.Factory.convertToPublic(corePopupRelatedFeaturesSortOrder.orderByField)
            }
            return _orderByField
        }
        set(value) {
            _orderByField = value
            // Setting both means later reads return the same OrderBy instance passed in here.
            corePopupRelatedFeaturesSortOrder.orderByField = value?.coreOrderBy
        }

    /**
     * Relationship ID.
     */
    public var relationshipId: Long
        get() = corePopupRelatedFeaturesSortOrder.relationshipId
        set(value) {
            corePopupRelatedFeaturesSortOrder.relationshipId = value
        }

    /**
     * Creates a new core sort order to wrap.
     */
    public constructor() : this(CorePopupRelatedFeaturesSortOrder())

    internal object Factory :
        WrappingFactory<CorePopupRelatedFeaturesSortOrder, PopupRelatedFeaturesSortOrder>(
            ::PopupRelatedFeaturesSortOrder
        )
}
