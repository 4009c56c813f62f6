package com.sytenix.http.internal.portal

import com.sytenix.httpcore.RequestParameter

/**
 * Request to search for groups in the portal.
 *
 * @param baseUrl the baseURL of the server such as maps.domain.com
 * @param searchParameters to display only desired groups.
 */
internal class PortalGroupsSearchRequest(baseUrl: String, private val searchParameters: List<RequestParameter>) : PortalRequest(baseUrl) {
    /**
     * The relative Portal URL from which the groups data can be retrieved.
     */
    override val route: String = "community/groups"

    /**
     * The parameters to be sent along the request with [route].
     */
    override val parameters: MutableList<RequestParameter> = super.parameters.apply {
        // Appended after the base "f=json" entry; a search parameter also named "f" is added as a
        // second entry, not in place of it.
        addAll(searchParameters)
    }
}
