/*
 * Sends a POST that shares an item, with the route built from the item's owner, folder and id. A
 * request shares either with groups or through the everyone and org flags, never both.
 */
package com.sytenix.http.internal.portal

import com.sytenix.httpcore.HttpOperation
import com.sytenix.httpcore.RequestParameter
import com.sytenix.mapping.PortalItem

internal class PortalUserItemShareRequest(
    baseUrl: String,
    private val portalItem: PortalItem,
    private val shareWithEveryone: Boolean = false,
    private val shareWithOrg: Boolean = false,
    private val groupIds: List<String> = emptyList()
) : PortalRequest(baseUrl) {

    override val httpOperation: HttpOperation
        get() = HttpOperation.Post

    override val parameters = super.parameters.apply {
        // A non-empty group list takes priority, and the flags are then not sent whatever their
        // values; for example, groupIds [a, b] sends only groups=a,b.
        if (groupIds.isNotEmpty()) {
            add(RequestParameter("groups", groupIds.joinToString(",")))
        } else {
            // With no groups, both flags go out as "true" or "false" strings, so the defaults send
            // everyone=false and org=false.
            add(RequestParameter("everyone", shareWithEveryone.toString()))
            add(RequestParameter("org", shareWithOrg.toString()))
        }
    }

    override val route: String
        get() = if (portalItem.folderId.isNullOrEmpty()) {
            "content/users/${portalItem.owner}/items/${portalItem.itemId}/share"
        } else "content/users/${portalItem.owner}/${portalItem.folderId}/items/${portalItem.itemId}/share"
}
