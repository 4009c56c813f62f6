package com.sytenix.portal

import com.sytenix.http.internal.portal.PortalUserAddItemWithTextRequest
import com.sytenix.http.internal.portal.PortalUserAddItemWithUrlRequest
import com.sytenix.http.internal.portal.PortalUserMoveItemsRequest
import com.sytenix.http.internal.portal.response
import com.sytenix.internal.io.LockableStringSerializer
import com.sytenix.internal.jni.CoreErrorType
import com.sytenix.mapping.PortalItem
import com.sytenix.portal.internal.PortalItemAddUpdateResult
import com.sytenix.portal.internal.PortalItemMoveDeleteResult
import kotlinx.serialization.Serializable

/**
 * The action that adds [portalItem] with [contentParameters] to the content of [portalUser], in
 * [portalFolder] or the root folder, and then loads the added item.
 */
internal fun addPortalItemAction(
    contentParameters: PortalItemContentParameters,
    portalUser: PortalUser,
    portalItem: PortalItem,
    portalFolder: PortalFolder?
): suspend () -> Unit = {
    val portalUrl = portalUser.portal.url
    val request = when (contentParameters) {
        is PortalItemJsonContentParameters -> PortalUserAddItemWithTextRequest(
            portalUrl, portalUser.username, portalItem, contentParameters, portalFolder?.folderId
        )
        is PortalItemUrlContentParameters -> PortalUserAddItemWithUrlRequest(
            portalUrl, portalUser.username, portalItem, contentParameters, portalFolder?.folderId
        )
    }
    val result = PortalUser.json.decodeFromString(PortalItemAddUpdateResult.serializer(), request.response().getOrThrow())
    val itemId = result.id
    if (!result.success || itemId == null) {
        throw Portal.createServiceException("Failed to add the portal item for user ${portalUser.username}.")
    }
    portalUser.reloadPortalItem(portalItem, itemId, result.folder ?: portalFolder?.folderId ?: "")
}

/**
 * The action that moves [portalItems] of [portalUser] to [toFolder], or to the root folder if it
 * is null, and returns the items that could not be moved.
 */
internal fun movePortalItemsAction(
    portalItems: Iterable<PortalItem>,
    portalUser: PortalUser,
    toFolder: PortalFolder?
): suspend () -> List<PortalItemMoveError> = {
    val items = portalItems.toList()
    val request = PortalUserMoveItemsRequest(
        portalUser.portal.url,
        portalUser.username,
        items.joinToString(",") { it.itemId },
        toFolder?.folderId ?: "/"
    )
    val results = PortalUser.json.decodeFromString(MoveItemsResults.serializer(), request.response().getOrThrow()).results
    items.mapNotNull { item ->
        val result = results.firstOrNull { it.itemId == item.itemId }
        if (result?.success == true) null
        else PortalItemMoveError(
            item,
            Portal.createServiceException(
                "Failed to move portal item with ID ${item.itemId} to folder ${toFolder?.folderId ?: "/"}.",
                result?.error?.code ?: CoreErrorType.UNKNOWN.value,
                result?.error?.message
            )
        )
    }
}

/**
 * The results of moving several portal items, one for each item.
 */
@Serializable
private data class MoveItemsResults(val results: List<PortalItemMoveDeleteResult> = emptyList())

/**
 * The action that sets the portal of [portalUser] as the resource needed to decode the items of
 * the user's content.
 */
internal fun fetchContentAction(portalUser: PortalUser): (LockableStringSerializer<PortalItem, Portal>) -> Unit =
    { it.resource = portalUser.portal }

/**
 * The action that sets the portal of [portalUser] as the resource needed to decode the items of a
 * folder of the user's content.
 */
internal fun fetchContentInFolderResult(portalUser: PortalUser): (LockableStringSerializer<PortalItem, Portal>) -> Unit =
    { it.resource = portalUser.portal }
