package com.sytenix.http.internal.portal

import com.sytenix.httpcore.Request
import com.sytenix.httpcore.RequestParameter
import com.sytenix.internal.jni.CoreURLUtils
import com.sytenix.portal.Portal

/**
 * The base class of a request to the portal server
 *
 * The portal server implements the Esri REST API.
 * Requests can be sent anonymously or with an authenticated connection.
 */
internal sealed class PortalRequest(url: String, val connection: Portal.Connection = Portal.Connection.Anonymous) : Request() {
    /**
     * The relative server endpoint for the specific portal request.
     */
    abstract val route: String

    /**
     * The parameters to be sent along the request with [route].
     */
    override val parameters = super.parameters.apply {
        // Every portal request asks for a JSON response. Subclasses append their own parameters
        // after this entry in the same list.
        add(RequestParameter("f", "json"))
    }

    /**
     * The baseURL of the server such as maps.domain.com
     */
    val baseUrl: String = CoreURLUtils.getServerContext(url)

    /**
     * The route is read on each call. For "portals/self" this gives
     * "$baseUrl/sharing/rest/portals/self".
     */
    override val url: String get() = "$baseUrl/sharing/rest/$route"
}
