/*
 * Addresses one item under its owner's content, taking owner, folder and id from the PortalItem; a
 * null or empty folderId drops the folder segment.
 */
package com.sytenix.http.internal.portal

import com.sytenix.mapping.PortalItem

internal class PortalUserItemRequest(
    baseUrl: String,
    private val portalItem: PortalItem,
) : PortalRequest(baseUrl) {
    override val route: String
        get() = if (portalItem.folderId.isNullOrEmpty()) {
            "content/users/${portalItem.owner}/items/${portalItem.itemId}"
        } else {
            "content/users/${portalItem.owner}/${portalItem.folderId}/items/${portalItem.itemId}"
        }
}
