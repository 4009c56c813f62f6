package com.sytenix.portal

import com.sytenix.ArcGISEnvironment
import com.sytenix.LoadStatus
import com.sytenix.Loadable
import com.sytenix.LoadableImplWithData
import com.sytenix.UnitSystem
import com.sytenix.http.internal.portal.PortalUserContentRequest
import com.sytenix.http.internal.portal.PortalUserCreateFolderRequest
import com.sytenix.http.internal.portal.PortalUserDeleteFolderRequest
import com.sytenix.http.internal.portal.PortalUserDeleteItemRequest
import com.sytenix.http.internal.portal.PortalUserItemShareRequest
import com.sytenix.http.internal.portal.PortalUserItemUnshareRequest
import com.sytenix.http.internal.portal.PortalUserMoveItemRequest
import com.sytenix.http.internal.portal.response
import com.sytenix.internal.runIfEditingAllowed
import com.sytenix.internal.io.decodeFromStringWithLockingStringSerializer
import com.sytenix.internal.jni.CoreErrorType
import com.sytenix.io.JsonSerializable
import com.sytenix.mapping.PortalItem
import com.sytenix.mapping.PortalItemStringSerializer
import com.sytenix.portal.internal.PortalItemMoveDeleteResult
import com.sytenix.portal.internal.PortalItemShareResult
import com.sytenix.portal.internal.PortalItemUnshareResult
import com.sytenix.portal.internal.PortalUserCreateDeleteFolderResult
import com.sytenix.portal.internal.PortalUserDeleteItemResult
import java.time.Instant
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.serialization.json.Json

/**
 * Represents a portal user, allowing access to information and operations related to
 * a user on the ArcGIS Portal.
 */
public class PortalUser internal constructor(
    public val portal: Portal,
    public val username: String,
    private val loadableData: LoadableImplWithData<PortalUserLoadableData>
): Loadable by loadableData, JsonSerializable {

    /**
     * This only builds the loadable state from the portal URL and username, and no request is sent
     * here. Until a load succeeds, every data-backed property returns its empty or null default.
     */
    internal constructor(portal: Portal, username: String) : this(
        portal,
        username,
        LoadableImplWithData.createForPortalUser(portal.url, username)
    )


    /**
     * The email of the user. This property will be empty until the user is loaded.
     */
    public val email: String get() = loadableData.getOrNull()?.email ?: ""

    /**
     * The full name of the user. This property will be empty until the user is loaded.
     */
    public val fullName: String get() = loadableData.getOrNull()?.fullName ?: ""

    /**
     * The thumbnail image of the user. This property will be null until the user is loaded.
     */
    public val thumbnail: LoadableImage? get() = loadableData.getOrNull()?.thumbnail

    /**
     * The description of the user. This property will be empty until the user is loaded.
     */
    public val description: String get() = loadableData.getOrNull()?.description ?: ""

    /**
     * The descriptive tags of the user. This property will be empty until the user is loaded.
     */
    public val tags: List<String> get() = loadableData.getOrNull()?.tags ?: emptyList()

    /**
     * The ID of the favorites group owned by the user. This property will be empty until the user is loaded.
     *
     * @see [PortalItem.fetchGroups]
     */
    public val favoritesGroupId: String get() = loadableData.getOrNull()?.favGroupId ?: ""

    /**
     * The ID of the user's organization. This property will be empty until the user is loaded.
     */
    public val organizationId: String get() = loadableData.getOrNull()?.orgId ?: ""

    /**
     * The preferred unit measurement system of the user. This property will be null until
     * the user is loaded.
     */
    public val units: UnitSystem? get() = loadableData.getOrNull()?.units

    /**
     * The access level of the user. This property will be null until the user is loaded.
     */
    public val access: PortalAccess? get() = loadableData.getOrNull()?.access

    /**
     * The date and time the user was created. This property will be null until the user
     * is loaded.
     */
    public val creationDate: Instant? get() = loadableData.getOrNull()?.created

    /**
     * The date and time the user was last modified. This property will be null until the
     * user is loaded.
     */
    public val modificationDate: Instant? get() = loadableData.getOrNull()?.modified

    /**
     * The role of the user. This property will be null until the user is loaded.
     */
    public val role: PortalUserRole? get() = loadableData.getOrNull()?.role

    /**
     * The collection of user privileges. This property will be empty until the user
     * is loaded.
     */
    public val privileges: List<PortalPrivilege> get() = loadableData.getOrNull()?.privileges ?: emptyList()

    /**
     * Read-only list of [PortalGroup]s the user belongs to.
     */
    public val groups: List<PortalGroup> get() = loadableData.getOrNull()?.groups?.map { portalUserItemGroup ->
        portalUserItemGroup.toPortalGroup(portal)
    }?: emptyList()

    /**
     * Adds the [PortalItem] to the [Portal] using the
     * specified [PortalItemContentParameters]. The action runs only if editing is allowed
     * by the current license.
     *
     * @param portalItem [PortalItem] to be added to the portal. It must not be loaded.
     * @param contentParameters [PortalItemContentParameters] to set the item properties of the [PortalItem] to be added.
     * @param portalFolder [PortalFolder] to add the item to.
     * @return a [Result] of [Throwable] if the portal item was not added to the portal.
     */
    public suspend fun addPortalItem(
        portalItem: PortalItem,
        contentParameters: PortalItemContentParameters,
        portalFolder: PortalFolder? = null
    ): Result<Unit> = runCatching<Unit> {
        // return an error if the PortalItem provided is not in the NotLoaded state
        if (portalItem.loadStatus.value != LoadStatus.NotLoaded) {
            // Any status other than NotLoaded is rejected, including Loading and FailedToLoad. The
            // throw happens inside runCatching, so the caller gets a failed Result rather than an
            // exception.
            throw Throwable("The PortalItem to be added to the Portal must not be loaded.")
        }
        // add the portal item action to run within the editing scope
        ArcGISEnvironment.license.runIfEditingAllowed(
            addPortalItemAction(contentParameters, this, portalItem, portalFolder)
        ).getOrThrow()
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Assigns the item id and folder id to a portal item added to the user's content and loads it.
     */
    @JvmSynthetic
    internal suspend fun reloadPortalItem(portalItem: PortalItem, itemId: String, folderId: String) {
        // The ids are assigned before load() is called, so the load runs with them in place.
        portalItem.apply {
            // The folder id is set in the same step, so item and folder stay consistent for the
            // load.
            this.itemId = itemId
            // Both ids are overwritten unconditionally, including any values the item had before.
            this.folderId = folderId
        }
        // reload the portal item to trigger the load status to be Loaded
        portalItem.load().getOrThrow()
    }

    /**
     * Fetches the user's content, including the current portal user folder content and related folders.
     * Note that the load status does not need to be loaded in order to fetch content.
     */
    public suspend fun fetchContent(): Result<PortalUserContent> = portal.load().mapCatching {
        // The portal is loaded first; if that fails, mapCatching skips the request and the load
        // failure is returned. The inner onFailure rethrows cancellation so the outer block, and
        // then the outer onFailure, pass it up as an exception instead of wrapping it in the
        // Result.
        PortalUserContentRequest(portal.url, username).response().mapCatching { response ->
            json.decodeFromStringWithLockingStringSerializer(
                PortalUserContent.serializer(),
                response,
                PortalItemStringSerializer,
                fetchContentAction(this)
            )
        }.onFailure { if (it is CancellationException) throw it }.getOrThrow()
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Fetches the user's content in the folder specified by the folder id, in the current portal user folder content.
     * Note that the load status does not need to be loaded in order to fetch content.
     */
    public suspend fun fetchContentInFolder(folderId: String): Result<List<PortalItem>> = portal.load().mapCatching {
        // The folder id narrows the request, and only the decoded items are returned, so any
        // folder list in the response is dropped.
        PortalUserContentRequest(portal.url, username, folderId).response().mapCatching { response ->
            json.decodeFromStringWithLockingStringSerializer(
                PortalUserContent.serializer(),
                response,
                PortalItemStringSerializer,
                fetchContentInFolderResult(this)
            ).items
        }.onFailure { if (it is CancellationException) throw it }.getOrThrow()
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Checks if the given [PortalItem] is shared with the favorites group of the [PortalUser]. Loads the user,
     * fetches the groups of the item and checks whether its admin groups contain the user's favorites group.
     *
     * @param portalItem the [PortalItem] to check for membership
     * @return A [Result] indicating whether the item is in the user's favorites group
     */
    public suspend fun fetchFavoritesStatus(portalItem: PortalItem): Result<Boolean> = load().mapCatching {
        // check whether the item's admin groups include the user's favorites group
        portalItem.fetchGroups().getOrThrow().admins.any { it.id == favoritesGroupId }
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Creates a folder with the given [title] for this user. The action runs only if editing is allowed
     * by the current license.
     *
     * @return [Result] of [PortalFolder] if the folder was created successfully or
     * [Throwable] if the folder could not be created.
     */
    public suspend fun createFolder(title: String): Result<PortalFolder> = ArcGISEnvironment.license.runIfEditingAllowed {
        // This block runs only when the current license allows editing. getOrThrow turns a request
        // or decode failure into an exception for runIfEditingAllowed to handle.
        PortalUserCreateFolderRequest(portal.url, username, title).response().mapCatching { response ->
            val createResult = json.decodeFromString(PortalUserCreateDeleteFolderResult.serializer(), response)
            // A response that decodes cleanly can still report success as false. That case has to
            // become a failure here, or the caller would receive a folder that was never created.
            if (!createResult.success) {
                // The message includes the requested title and this user's username.
                throw Portal.createServiceException("Failed to create folder $title for user $username.")
            }
            // The folder comes from the service's create response, not from the title passed in.
            createResult.folder
        }.onFailure { if (it is CancellationException) throw it }.getOrThrow()
    }

    /**
     * Deletes the given [folder]. The action runs only if editing is allowed by the current license.
     *
     * @return [Result] of [Unit] if the folder was deleted successfully or
     * [Throwable] if the folder could not be deleted.
     */
    public suspend fun deleteFolder(folder: PortalFolder): Result<Unit> =
        ArcGISEnvironment.license.runIfEditingAllowed {
            // The request uses the folder's own username rather than this user's, so the delete
            // targets the account recorded in the folder.
            PortalUserDeleteFolderRequest(portal.url, folder.username, folder.folderId).response().mapCatching { response ->
                if (!json.decodeFromString(PortalUserCreateDeleteFolderResult.serializer(), response).success) {
                    // A folder delete refused by the service becomes a service exception naming
                    // the folder's title and owner.
                    throw Portal.createServiceException(
                        "Failed to delete folder ${folder.title} for user ${folder.username}."
                    )
                }
            }.onFailure { if (it is CancellationException) throw it }.getOrThrow()
        }

    /**
     * Deletes the [portalItem] asynchronously. In contrast to the private method
     * [deleteItem], this method runs the action only if editing is allowed by the current license.
     *
     * A result error is returned if the portal user is not permitted to delete the portal item.
     *
     * @return a [Result] of [Unit] if the portal item was successfully deleted, or a [Throwable] exception on failure
     * @see [deleteItem]
     */
    public suspend fun deletePortalItem(portalItem: PortalItem): Result<Unit> =
        ArcGISEnvironment.license.runIfEditingAllowed {
            // The license check wraps deleteItem. Its failed Result is rethrown so the outer call
            // reports it.
            deleteItem(portalItem).getOrThrow()
        }

    /**
     * Deletes the [portalItem] asynchronously.
     * A result error will be returned if the portal user does not have permission to delete the portal item.
     *
     * @return A [Result] of [Unit] if the portal item was successfully deleted or [Throwable] exception on failure
     */
    @JvmSynthetic // hide from Java, use deletePortalItem(PortalItem) instead
    private suspend fun deleteItem(portalItem: PortalItem): Result<Unit> = runCatching<Unit> {
        // The request pairs this user's username with the item. The item's own fields are not
        // checked here before sending.
        PortalUserDeleteItemRequest(portal.url, username, portalItem).response().mapCatching { response ->
            val deleteResult = json.decodeFromString(PortalUserDeleteItemResult.serializer(), response)
            // A readable response with success set to false is turned into a service exception, so
            // the method never reports a deletion the service refused.
            if (!deleteResult.success) {
                // throw the correct corresponding exception if success is false
                throw Portal.createServiceException(
                    "Failed to delete portal item with ID ${portalItem.itemId} for user $username."
                )
            }
        }.onFailure { if (it is CancellationException) throw it }.getOrThrow()
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Moves the [portalItem] to the specified [PortalFolder], return the Result of a [Unit].
     * The action runs only if editing is allowed by the current license.
     *
     * @param toFolder the [PortalFolder] to move the given [PortalItem] to.
     * @return A [Result] of [Unit] if the item is successfully moved, or [Throwable] if not.
     */
    public suspend fun movePortalItem(
        portalItem: PortalItem,
        toFolder: PortalFolder? = null
    ): Result<Unit> = ArcGISEnvironment.license.runIfEditingAllowed {
        // The license gate sits here, so moveItem itself never checks editing permission.
        moveItem(portalItem, toFolder).getOrThrow()
    }

    /**
     * Moves the [portalItem] to the specified [PortalFolder] asynchronously.
     * A result error will be returned if the portal user does not have permission to move the portal item.
     *
     * @return A [Result] of [Unit] if the item is successfully moved or [Throwable] exception on failure
     */
    @JvmSynthetic // hide from Java, use movePortalItem(PortalItem) instead
    private suspend fun moveItem(
        portalItem: PortalItem,
        toFolder: PortalFolder?
    ): Result<Unit> = runCatching<Unit> {
        // The two request constructors differ only in whether a destination folder id is passed.
        val request = if (toFolder != null) {
            // The destination folder's id is passed only when a folder is given.
            PortalUserMoveItemRequest(portal.url, username, portalItem, toFolder.folderId)
        } else {
            // A null destination uses the overload that takes no folder id.
            PortalUserMoveItemRequest(portal.url, username, portalItem)
        }
        // As with the other edits, a decoded success flag of false is treated as failure even when
        // the HTTP call succeeded.
        request.response().mapCatching { response ->
            val moveResult = json.decodeFromString(PortalItemMoveDeleteResult.serializer(), response)
            // throw an corresponding exception if move was not successful
            if (moveResult.success.not()) {
                // When the response carries no error object, the code falls back to
                // CoreErrorType.UNKNOWN and the message stays null. With no destination folder,
                // toFolder.toString() puts the text "null" in the message.
                throw Portal.createServiceException(
                    "Failed to move portal item with ID ${portalItem.itemId} to folder ${toFolder.toString()}.",
                    moveResult.error?.code ?: CoreErrorType.UNKNOWN.value,
                    moveResult.error?.message
                )
            }
        }.onFailure { if (it is CancellationException) throw it }.getOrThrow()
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Moves the [portalItems] to the specified [PortalFolder] asynchronously.
     * The action runs only if editing is allowed by the current license.
     *
     * @param portalItems the [Iterable] list of [PortalItem] that will be attempted to be moved.
     * @param toFolder the destination [PortalFolder] for the [portalItems].
     * @return A [Result] of a [Throwable] if the method fails as a whole or a list of [PortalItemMoveError].
     */
    public suspend fun movePortalItems(
        portalItems: Iterable<PortalItem>,
        toFolder: PortalFolder? = null
    ): Result<List<PortalItemMoveError>> = ArcGISEnvironment.license.runIfEditingAllowed(
        movePortalItemsAction(portalItems, this, toFolder)
    )

    /**
     * Shares this [portalItem] with this [PortalUser]'s favorites group.
     *
     * @return a Result indicating whether the item was added to the favorites group
     */
    public suspend fun addToFavorites(portalItem: PortalItem): Result<Unit> = portal.load().mapCatching<Unit, Unit> {
        // load the portal before adding the item to the favorites group
        PortalUserItemShareRequest(
            portal.url,
            portalItem,
            false,
            true,
            listOf(favoritesGroupId)
        ).response().mapCatching<Unit, String> { response ->
            if (json.decodeFromString(PortalItemShareResult.serializer(), response)
                    .notSharedWith
                    .contains(favoritesGroupId)) {
                // Failure is judged only by whether the favorites group id appears in
                // notSharedWith. Other entries in that list do not fail the call.
                throw Portal.createServiceException("Failed to add the portal item to favorites folder.")
            }
            // This is reached only after the share was not refused for the favorites group. A
            // refused share throws first and leaves the item's access unchanged.
            portalItem.updateAccessProperty()
        }.onFailure { if (it is CancellationException) throw it }.getOrThrow()
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Remove this [portalItem] from this [PortalUser]'s favorites group.
     *
     * @return A [Result] of [Unit] whether the item was removed from favorites group
     */
    public suspend fun removeFromFavorites(portalItem: PortalItem): Result<Unit> = portal.load().mapCatching<Unit, Unit> {
        // load the portal before removing the item from the favorites group
        PortalUserItemUnshareRequest(
            portal.url,
            portalItem,
            listOf(favoritesGroupId)
        ).response().mapCatching<Unit, String> { response ->
            if (json.decodeFromString(PortalItemUnshareResult.serializer(), response)
                    .notUnsharedFrom
                    .contains(favoritesGroupId)) {
                // Failure is judged only by whether the favorites group id appears in
                // notUnsharedFrom. Other entries in that list do not fail the call.
                throw Portal.createServiceException("Failed to remove the portal item from favorites folder.")
            }
            // This is reached only after the unshare was not refused for the favorites group. A
            // refused unshare throws first and leaves the item's access unchanged.
            portalItem.updateAccessProperty()
        }.onFailure { if (it is CancellationException) throw it }.getOrThrow()
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Converts the state of the [PortalUser] to a JSON string.
     *
     * @return the JSON representation of this PortalUser as a String
     */
    override fun toJson(): String = loadableData.getOrNull()?.toJson() ?: ""

    /**
     * All response decoding in this class goes through the shared json instance below.
     */
    public companion object {
        /**
         * This uses the default Json configuration, and one instance is reused for every decode in
         * this class.
         */
        internal val json: Json = Json {}

        /**
         * Creates a [PortalUser] with the state represented by the given [encodedString]. If
         * the [encodedString] is invalid, then null is returned.
         *
         * @param encodedString a JSON String encoded PortalUser
         * @param portal the portal containing the portal user
         * @return the decoded PortalUser
         */
        public fun fromJsonOrNull(encodedString: String, portal: Portal): PortalUser? {
            // Invalid input yields null here instead of throwing, and the function passes that
            // null on.
            val loadableData = PortalUserLoadableData.fromJsonOrNull(encodedString)
            // The PortalUser is created only when decoding produced data.
            return loadableData?.let {
                // The username comes from the decoded data rather than a separate argument, so it
                // always matches the JSON. The portal argument is used as given.
                PortalUser(portal, it.username, LoadableImplWithData(it))
            }
        }
    }
}
