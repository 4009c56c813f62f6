/*
 * Builds the multipart POST that adds a PortalItem to a user's content; subclasses add the content
 * itself by appending to the parameter list built here.
 */
package com.sytenix.http.internal.portal

import com.sytenix.httpcore.FilePart
import com.sytenix.httpcore.HttpOperation
import com.sytenix.httpcore.RequestParameter
import com.sytenix.mapping.PortalItem

internal abstract class PortalUserAddItemRequest(
    baseUrl: String,
    private val username: String,
    private val portalItem: PortalItem,
    private val toFolderId: String? = "",
    private val isUpdating: Boolean = false
) : PortalRequest(baseUrl) {
    /**
     * Null and empty folder ids both go to the user's root; any other id adds itself as a path
     * segment before addItem.
     */
    override val route: String
        get() = if (toFolderId.isNullOrEmpty()) {
            "content/users/$username/addItem"
        } else "content/users/$username/$toFolderId/addItem"

    override val httpOperation: HttpOperation
        get() = HttpOperation.MultipartPost

    override val fileParts: List<FilePart>
        get() = super.fileParts

    /**
     * The order is the base request's parameters, then type, then whatever buildRequestParameters
     * returns for the item and isUpdating.
     */
    override val parameters =
        super.parameters.apply {
            add(RequestParameter("type", portalItem.type.encoding))
            addAll(buildRequestParameters(portalItem, isUpdating))
        }
}
