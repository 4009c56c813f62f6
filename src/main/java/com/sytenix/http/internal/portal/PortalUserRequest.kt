/*
 * Addresses community/users/<user>, adding nothing to the base request except the route.
 */
package com.sytenix.http.internal.portal

internal class PortalUserRequest(
    baseUrl: String,
    private val user: String,
) : PortalRequest(baseUrl) {
    override val route: String
        get() = "community/users/$user"
}
