/*
 * Sends a POST that creates a folder in a user's content, with the folder title as its only added
 * parameter.
 */
package com.sytenix.http.internal.portal

import com.sytenix.httpcore.HttpOperation
import com.sytenix.httpcore.RequestParameter

internal class PortalUserCreateFolderRequest(
    baseUrl: String,
    private val username: String,
    private val title: String
) : PortalRequest(baseUrl) {

    override val route: String
        get() = "content/users/$username/createFolder"

    override val httpOperation: HttpOperation
        get() = HttpOperation.Post

    /**
     * title is appended to the base request's parameters, so any entries those already hold are
     * kept.
     */
    override val parameters: MutableList<RequestParameter> =
        super.parameters.apply {
            add(RequestParameter("title", title))
        }
}
