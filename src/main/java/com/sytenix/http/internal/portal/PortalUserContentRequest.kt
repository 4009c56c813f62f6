/*
 * Targets a user's content listing: the user's root when folderId is null or empty, otherwise that
 * folder.
 */
package com.sytenix.http.internal.portal

internal class PortalUserContentRequest(
    baseUrl: String,
    private val userName: String,
    private val folderId: String? = ""
    ) : PortalRequest(baseUrl) {
    override val route: String
    get() = if (folderId.isNullOrEmpty()) {
        "content/users/$userName"
    } else {
        "content/users/$userName/$folderId"
    }
}
