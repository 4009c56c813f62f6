package com.sytenix.http.internal.portal

/**
 * Request to retrieve group information for the groups to which an item
 * belongs for which the current user has access to view the item.
 *
 * @param baseUrl the baseURL of the server such as maps.domain.com
 * @param itemId the ID of the item this request is for.
 */
internal class PortalItemGroupsRequest(baseUrl: String, private val itemId: String) : PortalRequest(baseUrl) {

    /**
     * The relative Portal URL from which the groups to which the item belongs can be retrieved.
     */
    override val route: String
        get() = "content/items/${itemId}/groups"
}
