/*
 * Sends a POST that moves several of a user's items at once; unlike the single-item move, the
 * route carries no item or folder.
 */
package com.sytenix.http.internal.portal

import com.sytenix.httpcore.HttpOperation
import com.sytenix.httpcore.RequestParameter

internal class PortalUserMoveItemsRequest(
    baseUrl: String,
    private val username: String,
    private val itemIds: String,
    private val toFolderId: String = "/"
) : PortalRequest(baseUrl) {

    override val route: String
        get() = "content/users/$username/moveItems"

    override val httpOperation: HttpOperation
        get() = HttpOperation.Post

    override val parameters: MutableList<RequestParameter> =
        super.parameters.apply {
            // itemIds is passed through unchanged as one string, and no joining of ids happens
            // here.
            add(RequestParameter("items", itemIds))
            add(RequestParameter("folder", toFolderId))
        }
}
