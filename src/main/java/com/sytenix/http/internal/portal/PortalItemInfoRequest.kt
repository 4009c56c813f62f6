package com.sytenix.http.internal.portal

/**
 * Request to retrieve basic item information such as owner, created date,
 * modified date, guid, name, title, type, typeKeywords, description, tag, snippet,
 * thumbnail, accessType etc.
 *
 * @param baseUrl the baseURL of the server such as maps.domain.com
 * @param itemId the ID of the item this request is for.
 */
internal class PortalItemInfoRequest(baseUrl: String, private val itemId: String) : PortalRequest(baseUrl) {

    /**
     * The relative Portal URL from which portal item can be retrieved.
     */
    override val route: String
        get() = "content/items/${itemId}"
}
