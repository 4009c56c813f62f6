/*
 * Adds a portal item whose content is JSON text, sent as a text parameter on top of the add-item
 * request.
 */
package com.sytenix.http.internal.portal

import com.sytenix.httpcore.RequestParameter
import com.sytenix.mapping.PortalItem
import com.sytenix.portal.PortalItemJsonContentParameters

internal class PortalUserAddItemWithTextRequest(
    baseUrl: String,
    private val username: String,
    private val portalItem: PortalItem,
    private val contentParameters: PortalItemJsonContentParameters,
    private val folderId: String? = "",
    private val isUpdating: Boolean = false
) : PortalUserAddItemRequest(baseUrl, username, portalItem, folderId, isUpdating) {
    /**
     * Runs after the base constructor, so text comes after type and the item fields in the same
     * list.
     */
    override val parameters = super.parameters.apply {
        add(RequestParameter("text", contentParameters.value))
    }
}
