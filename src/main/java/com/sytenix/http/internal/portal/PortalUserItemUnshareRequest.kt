/*
 * Sends a POST that unshares an item from groups, routed by the item's owner, folder and id.
 */
package com.sytenix.http.internal.portal

import com.sytenix.httpcore.HttpOperation
import com.sytenix.httpcore.RequestParameter
import com.sytenix.mapping.PortalItem

internal class PortalUserItemUnshareRequest(
    baseUrl: String,
    private val portalItem: PortalItem,
    private val groupIds: List<String> = emptyList()
) : PortalRequest(baseUrl) {

    override val httpOperation: HttpOperation
        get() = HttpOperation.Post

    override val parameters = super.parameters.apply {
        // This parameter is always sent; an empty groupIds joins to an empty string, and [a, b]
        // gives a,b.
        add(RequestParameter("groups", groupIds.joinToString(",")))
    }

    override val route: String
        get() = if (portalItem.folderId.isNullOrEmpty()) {
            "content/users/${portalItem.owner}/items/${portalItem.itemId}/unshare"
        } else "content/users/${portalItem.owner}/${portalItem.folderId}/items/${portalItem.itemId}/unshare"
}
