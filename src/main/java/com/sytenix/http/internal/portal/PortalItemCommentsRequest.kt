package com.sytenix.http.internal.portal

/**
 * The request to retrieve comments on a portal item.
 *
 * @param baseUrl the baseURL of the server such as maps.domain.com
 * @param itemId the ID of the item this request is for.
 */
internal class PortalItemCommentsRequest(baseUrl: String, private val itemId: String) : PortalRequest(baseUrl) {

    /**
     * The relative Portal URL from which the portal item comment data can be retrieved.
     */
    override val route: String
        get() = "content/items/${itemId}/comments"
}
