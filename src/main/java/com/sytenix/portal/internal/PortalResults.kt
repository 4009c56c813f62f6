package com.sytenix.portal.internal

import com.sytenix.mapping.PortalItem
import com.sytenix.portal.Portal
import com.sytenix.portal.PortalAccess
import com.sytenix.portal.PortalFolder
import com.sytenix.portal.PortalGroup
import com.sytenix.portal.PortalGroupLoadableData
import com.sytenix.portal.PortalQueryParameters
import com.sytenix.portal.PortalQueryResultSet
import com.sytenix.portal.toPortalGroup
import kotlinx.serialization.Serializable

/**
 * A response of the portal that only reports whether the operation succeeded.
 */
@Serializable
internal data class PortalSuccessResponse(val success: Boolean = false)

/**
 * The response to adding a comment to a portal item.
 */
@Serializable
internal data class PortalItemAddCommentResult(val success: Boolean = false, val commentId: String? = null)

/**
 * The response to adding or updating a portal item.
 */
@Serializable
internal data class PortalItemAddUpdateResult(
    val success: Boolean = false,
    val id: String? = null,
    val folder: String? = null
)

/**
 * The error the portal reports when adding or updating a portal item fails.
 */
@Serializable
internal data class PortalItemAddUpdateError(val error: PortalError)

/**
 * An error reported by the portal.
 */
@Serializable
internal data class PortalError(
    val code: Int = 0,
    val message: String? = null,
    val details: List<String> = emptyList()
)

/**
 * The response to moving or deleting a portal item.
 */
@Serializable
internal data class PortalItemMoveDeleteResult(
    val success: Boolean = false,
    val itemId: String? = null,
    val error: PortalError? = null
)

/**
 * The response to creating or deleting a folder of a portal user.
 */
@Serializable
internal data class PortalUserCreateDeleteFolderResult(
    val success: Boolean = false,
    val folder: PortalFolder? = null
)

/**
 * The response to deleting a portal item of a portal user.
 */
@Serializable
internal data class PortalUserDeleteItemResult(val success: Boolean = false, val itemId: String? = null)

/**
 * The sharing of a portal item of a portal user.
 */
@Serializable
internal data class PortalUserItemSharingResult(val sharing: Sharing? = null) {

    /**
     * Who a portal item is shared with.
     */
    @Serializable
    internal data class Sharing(
        val access: PortalAccess = PortalAccess.Private,
        val groups: List<String> = emptyList()
    )
}

/**
 * A page of the results of a search for portal items.
 */
@Serializable
internal data class PortalItemsSearchResults(
    val total: Int = 0,
    val start: Int = 0,
    val num: Int = 0,
    val nextStart: Int = -1,
    val results: List<PortalItem> = emptyList()
)

/**
 * A page of the results of a search for portal groups.
 */
@Serializable
internal data class PortalGroupSearchResults(
    val total: Int = 0,
    val start: Int = 0,
    val num: Int = 0,
    val nextStart: Int = -1,
    val results: List<PortalGroupLoadableData> = emptyList()
) {
    /**
     * The result set of these results, found in [portal] with [queryParameters].
     */
    fun toPortalQueryResultSet(queryParameters: PortalQueryParameters, portal: Portal): PortalQueryResultSet<PortalGroup> =
        PortalQueryResultSet(
            queryParameters,
            queryParameters.nextRequestParameters(nextStart),
            total,
            results.map { it.toPortalGroup(portal) }
        )
}
