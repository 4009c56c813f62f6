/*
 * Sends a POST that moves one item to another of the user's folders. The route names where the
 * item is now, and the folder parameter names where it goes.
 */
package com.sytenix.http.internal.portal

import com.sytenix.httpcore.HttpOperation
import com.sytenix.httpcore.RequestParameter
import com.sytenix.mapping.PortalItem

internal class PortalUserMoveItemRequest(
    baseUrl: String,
    private val username: String,
    private val portalItem: PortalItem,
    private val toFolderId: String = "/"
) : PortalRequest(baseUrl) {

    /**
     * The source folder comes from portalItem.folderId; null or empty means the item sits at the
     * root, so the route has no folder segment.
     */
    override val route: String
        get() = if (portalItem.folderId.isNullOrEmpty()) {
            "content/users/$username/items/${portalItem.itemId}/move"
        } else {
            "content/users/$username/${portalItem.folderId}/items/${portalItem.itemId}/move"
        }

    override val httpOperation: HttpOperation
        get() = HttpOperation.Post

    override val parameters: MutableList<RequestParameter> =
        super.parameters.apply {
            // toFolderId defaults to "/", so leaving it out sends folder=/.
            add(RequestParameter("folder", toFolderId))
        }
}
