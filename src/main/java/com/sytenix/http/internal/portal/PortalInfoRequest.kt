package com.sytenix.http.internal.portal

import com.sytenix.httpcore.RequestParameter
import com.sytenix.portal.Portal

/**
 * A request for portal information.
 *
 * @param baseUrl the baseURL of the server such as maps.domain.com.
 * @param connection the [Portal.Connection] to send the request with.
 * @param culture the locale to use to format the portal details.
 */
internal class PortalInfoRequest(
    baseUrl: String,
    connection: Portal.Connection = Portal.Connection.Anonymous,
    private val culture: String = "en-US"
) : PortalRequest(baseUrl, connection) {

    /**
     * The relative server endpoint of the portal information request.
     */
    override val route = "portals/self"

    /**
     * The parameters to be sent along the request, including the [culture].
     */
    override val parameters = super.parameters.apply { add(RequestParameter("culture", culture)) }
}
