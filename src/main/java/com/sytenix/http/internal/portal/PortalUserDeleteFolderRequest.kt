/*
 * Sends a POST to the delete route of one of a user's folders, named by folderId in the path; it
 * adds no parameters of its own.
 */
package com.sytenix.http.internal.portal

import com.sytenix.httpcore.HttpOperation

internal class PortalUserDeleteFolderRequest(
    baseUrl: String,
    private val username: String,
    private val folderId: String
) : PortalRequest(baseUrl) {

    override val route: String
        get() = "content/users/$username/$folderId/delete"

    override val httpOperation: HttpOperation
        get() = HttpOperation.Post
}
