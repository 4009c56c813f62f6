package com.sytenix.http.internal.portal

/**
 * Request to retrieve users in a portal group.
 *
 * @param baseUrl the baseURL of the server such as maps.domain.com
 * @param groupId the ID of the group.
 */
internal class PortalGroupUsersRequest(baseUrl: String, private val groupId: String) : PortalRequest(baseUrl) {

    /**
     * The relative Portal URL from which the group’s users data can be retrieved.
     */
    override val route: String
        get() = "community/groups/${groupId}/users"
}
