/*
 * Sends a POST that deletes a user's item, addressed through the item's own folder when it has
 * one.
 */
package com.sytenix.http.internal.portal

import com.sytenix.httpcore.HttpOperation
import com.sytenix.mapping.PortalItem

internal class PortalUserDeleteItemRequest(
    baseUrl: String,
    private val username: String,
    private val portalItem: PortalItem
) : PortalRequest(baseUrl) {

    /**
     * The folder segment comes from the item, not from a parameter; a null or empty folderId means
     * the item is addressed at the user's root.
     */
    override val route: String
        get() = if (portalItem.folderId.isNullOrEmpty()) {
            "content/users/$username/items/${portalItem.itemId}/delete"
        } else {
            "content/users/$username/${portalItem.folderId}/items/${portalItem.itemId}/delete"
        }

    override val httpOperation: HttpOperation
        get() = HttpOperation.Post
}
