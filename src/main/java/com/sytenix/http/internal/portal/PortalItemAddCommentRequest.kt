package com.sytenix.http.internal.portal

import com.sytenix.httpcore.HttpOperation
import com.sytenix.httpcore.RequestParameter

/**
 * The request to add a comment on a [com.sytenix.mapping.PortalItem].
 *
 * When **[parentId]** is neither null nor empty, the comment is added as a reply
 * to that comment; otherwise it is added at the top level.
 *
 * @param baseUrl the baseURL of the server such as maps.domain.com
 * @param itemId the ID of the item this request is for.
 * @param comment the comment to add.
 * @param parentId the parent comment. Start a new thread if empty or null.
 */
internal class PortalItemAddCommentRequest(baseUrl: String, private val itemId: String, private val comment: String, private val parentId: String? = null) : PortalRequest(baseUrl) {

    /**
     * The HTTP operation type for this request.
     */
    override val httpOperation = HttpOperation.Post

    /**
     * The relative Portal URL to which this comment with [comment] and ([parentId]) can be added.
     */
    override val route: String
        get() = "content/items/${itemId}/addComment"

    /**
     * The request parameters to be sent with the request.
     */
    override val parameters: MutableList<RequestParameter> = super.parameters.apply {
        // Null and empty both mean a top-level comment, so an empty parentId is never sent.
        if (!parentId.isNullOrEmpty()) {
            add(RequestParameter("parentId", parentId))
        }
        // The comment is always sent, even when empty, and follows the optional parentId.
        add(RequestParameter("comment", comment))
    }
}
