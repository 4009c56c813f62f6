package com.sytenix.http.internal.portal

import com.sytenix.httpcore.RequestParameter

/**
 * Request to retrieve search results for items matching one or more specified keywords.
 *
 * @param baseUrl the baseURL of the server such as maps.domain.com
 * @param searchParameters to limit search for the items.
 * @param groupId the group to search in, or null to search the whole portal.
 *
 * [PortalItemsSearchRequest] uses the following endpoint:
 *
 *     1. content/groups/{groupId}/search
 *     2. search
 */
internal class PortalItemsSearchRequest(baseUrl: String, private val searchParameters: List<RequestParameter>, private val groupId: String? = null) : PortalRequest(baseUrl) {

    /**
     * The relative Portal URL from which the search results can be retrieved.
     */
    override val route: String
        get() = groupId?.let { "content/groups/${it}/search" } ?: "search"

    /**
     * The parameters to be sent along the request with [route].
     */
    override val parameters = super.parameters.apply {
        // Both endpoints get the same parameters; only the route depends on groupId. An empty
        // groupId is not null, so it still selects the group route.
        addAll(searchParameters)
    }
}
