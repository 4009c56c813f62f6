/*
 * Adds a portal item that points at a URL instead of carrying content, sent as a url parameter on
 * the add-item request.
 */
package com.sytenix.http.internal.portal

import com.sytenix.httpcore.RequestParameter
import com.sytenix.mapping.PortalItem
import com.sytenix.portal.PortalItemUrlContentParameters

internal class PortalUserAddItemWithUrlRequest(
    baseUrl: String,
    private val username: String,
    private val portalItem: PortalItem,
    private val contentParameters: PortalItemUrlContentParameters,
    private val folderId: String? = "",
    private val isUpdating: Boolean = false
) : PortalUserAddItemRequest(baseUrl, username, portalItem, folderId, isUpdating) {
    override val parameters = super.parameters.apply {
        // toExternalForm gives the URL's full string form, which is appended after type and the
        // item fields.
        add(RequestParameter("url", contentParameters.value.toExternalForm()))
    }
}
