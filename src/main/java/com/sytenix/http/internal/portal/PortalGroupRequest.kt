package com.sytenix.http.internal.portal

/**
 * Request to retrieve data about a portal group.
 *
 * @param baseUrl the baseURL of the server such as maps.domain.com
 * @param groupId the ID of the group.
 */
internal class PortalGroupRequest(baseUrl: String, private val groupId: String) : PortalRequest(baseUrl) {

    /**
     * The relative Portal URL from which the group data can be retrieved.
     */
    override val route: String
        get() = "community/groups/${groupId}"
}
