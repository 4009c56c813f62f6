package com.sytenix.http.internal.portal

import com.sytenix.httpcore.RequestParameter
import com.sytenix.portal.PortalItemRelationship
import com.sytenix.portal.PortalItemRelationshipDirection

/**
 * Represents a request to get content items related to a specific portal item.
 *
 * @property itemId The ID of the portal item for which related content items are requested.
 * @property relationships The list of relationships to include in the query.
 * @property direction The direction of the relationship. This is used to determine the direction
 * in which the related items will be retrieved.
 */
internal class RelatedPortalItemsRequest(
    baseUrl: String,
    itemId: String,
    private val relationships: Iterable<PortalItemRelationship>,
    private val direction: PortalItemRelationshipDirection
) : PortalRequest(baseUrl) {

    /**
     * The route to point the request to.
     */
    override val route = "content/items/$itemId/relatedItems"

    /**
     * The parameters to include in the request.
     */
    override val parameters = super.parameters.apply {
        // The name is "relationshipType" for zero or one relationship and "relationshipTypes" for
        // two or more. Values are joined with commas, so two relationships whose encodings are "a"
        // and "b" send "a,b".
        add(
            RequestParameter(
                name = "relationshipType${if (relationships.count() > 1) "s" else ""}",
                value = relationships.joinToString(",") { it.encoding }
            )
        )
        // The direction is always sent, whatever number of relationships is given.
        add(RequestParameter(name = "direction", value = direction.encoding))
    }
}
