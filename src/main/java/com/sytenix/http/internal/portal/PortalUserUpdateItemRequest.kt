/*
 * Sends a multipart POST that updates an existing item. It is always routed through the user's
 * items path without a folder segment, whatever the item's folderId.
 */
package com.sytenix.http.internal.portal

import com.sytenix.httpcore.FilePart
import com.sytenix.httpcore.HttpOperation
import com.sytenix.httpcore.RequestParameter
import com.sytenix.mapping.PortalItem

internal class PortalUserUpdateItemRequest(
    baseUrl: String,
    private val username: String,
    private val portalItem: PortalItem,
    private val jsonText: String? = null
): PortalRequest(baseUrl) {

    override val route: String
        get() = "content/users/$username/items/${portalItem.itemId}/update"

    override val httpOperation: HttpOperation
        get() = HttpOperation.MultipartPost

    override val fileParts: List<FilePart>
        get() = super.fileParts

    /**
     * Item fields are built with the updating flag set, then clearEmptyFields=true is added. text
     * follows only when jsonText is non-null, so an empty string is still sent.
     */
    override val parameters =
        super.parameters.apply {
            add(RequestParameter("type", portalItem.type.encoding))
            addAll(buildRequestParameters(portalItem, true))
            add(RequestParameter("clearEmptyFields", true.toString()))
            if (jsonText != null) {
                add(RequestParameter("text", jsonText))
            }
        }
}
