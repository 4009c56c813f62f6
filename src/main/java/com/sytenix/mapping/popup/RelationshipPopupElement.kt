package com.sytenix.mapping.popup

import com.sytenix.data.OrderBy
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreRelationshipPopupElement
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Contains relationship configuration data for a related table.
 */
public class RelationshipPopupElement (
    internal val coreRelationshipPopupElement: CoreRelationshipPopupElement
) : PopupElement(coreRelationshipPopupElement) {

    /**
     * Constructs a [RelationshipPopupElement] using the specified ID
     */
    public constructor(relationshipId: Long): this(CoreRelationshipPopupElement(relationshipId))

    /**
     * Wraps a [CoreRelationshipPopupElement] in a [RelationshipPopupElement].
     */
    internal object Factory: WrappingFactory<CoreRelationshipPopupElement, RelationshipPopupElement> (
        creator = ::RelationshipPopupElement
    )

    /**
     * A description for the element.
     */
    public var description: String
        get() = coreRelationshipPopupElement.description
        set(value) {
            // Written straight to the core element, with no copy kept in this wrapper.
            coreRelationshipPopupElement.description = value
        }

    /**
     * The maximum number of related records to include in the element.
     */
    public var displayCount: Int
        get() = coreRelationshipPopupElement.displayCount
        set(value) {
            // Passed to the core element as given, with no range check made here.
            coreRelationshipPopupElement.displayCount = value
        }

    /**
     * Built on the first read of orderByFields and kept afterwards. Every later read returns this
     * same list instance, not a fresh conversion from the core element.
     */
    private var _orderByFields: MutableListImpl<OrderBy>? = null

    /**
     * The order by fields.
     */
    public val orderByFields: List<OrderBy>
        get() = _orderByFields ?: coreRelationshipPopupElement
            .orderByFields.convertToPublic<OrderBy>().also { _orderByFields = it }

    /**
     * The relationship ID.
     */
    public val relationshipId: Long
        get() = coreRelationshipPopupElement.relationshipId

    /**
     * The title for the element.
     */
    public var title: String
        get() = coreRelationshipPopupElement.title
        set(value) {
            coreRelationshipPopupElement.title = value
        }
}
