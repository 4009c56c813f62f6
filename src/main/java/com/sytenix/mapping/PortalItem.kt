package com.sytenix.mapping

import com.sytenix.ArcGISEnvironment
import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.http.internal.portal.PortalItemAddCommentRequest
import com.sytenix.http.internal.portal.PortalItemAddRatingRequest
import com.sytenix.http.internal.portal.PortalItemCommentsRequest
import com.sytenix.http.internal.portal.PortalItemGroupsRequest
import com.sytenix.http.internal.portal.PortalItemInfoRequest
import com.sytenix.http.internal.portal.PortalUserItemRequest
import com.sytenix.http.internal.portal.PortalUserItemShareRequest
import com.sytenix.http.internal.portal.PortalUserItemUnshareRequest
import com.sytenix.http.internal.portal.PortalUserUpdateItemRequest
import com.sytenix.http.internal.portal.RelatedPortalItemsRequest
import com.sytenix.http.internal.portal.response
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.io.decodeFromStringWithLockingStringSerializer
import com.sytenix.internal.jni.CorePortalItem
import com.sytenix.internal.runCatchingCancellable
import com.sytenix.internal.runIfEditingAllowed
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.io.JsonSerializable
import com.sytenix.io.JsonSerializableImpl
import com.sytenix.portal.Portal
import com.sytenix.portal.PortalAccess
import com.sytenix.portal.PortalGroup
import com.sytenix.portal.PortalItemComment
import com.sytenix.portal.PortalItemComments
import com.sytenix.portal.PortalItemContentParameters
import com.sytenix.portal.PortalItemJsonContentParameters
import com.sytenix.portal.PortalItemGroups
import com.sytenix.portal.PortalItemRelationship
import com.sytenix.portal.PortalItemRelationshipDirection
import com.sytenix.portal.PortalItemType
import com.sytenix.portal.PortalUser
import com.sytenix.portal.internal.PortalItemAddCommentResult
import com.sytenix.portal.internal.PortalItemAddUpdateError
import com.sytenix.portal.internal.PortalItemAddUpdateResult
import com.sytenix.portal.internal.PortalItemShareResult
import com.sytenix.portal.internal.PortalItemUnshareResult
import com.sytenix.portal.internal.PortalSuccessResponse
import com.sytenix.portal.internal.PortalUserItemSharingResult
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

/**
 * A portal item ([PortalItem]) is a unit of content in an ArcGIS portal.
 */
@Serializable(PortalItemSerializer::class)
public class PortalItem internal constructor(
    internal val corePortalItem: CorePortalItem,
    addToCache: Boolean
) : Item(corePortalItem),
    JsonSerializable by JsonSerializableImpl(corePortalItem),
    Loadable by LoadableImplWithCore(corePortalItem) {

    /**
     * Initializes [PortalItem] with the given [Portal] and id.
     */
    public constructor(
        portal: Portal,
        itemId: String
    ) : this(CorePortalItem(portal.corePortal, itemId), true) {
        // Keeping the caller's Portal means the getter returns that same instance rather than
        // converting the core portal.
        _portal = portal
    }

    /**
     * Initializes [PortalItem] with the given [Portal] and [PortalItemType].
     */
    public constructor(
        portal: Portal,
        type: PortalItemType
    ) : this(CorePortalItem(portal.corePortal, type.corePortalItemType), true) {
        _portal = portal
    }

    /**
     * Initializes the [PortalItem] from the provided [url].
     */
    public constructor(url: String): this(CorePortalItem(url), true) {
        // Seeding _url makes the url getter return exactly the string given here rather than the
        // core's value.
        _url = url
    }

    /**
     * Creates a [PortalItem] from the given JSON string and [Portal].
     */
    private constructor(json: String, portal: Portal): this(CorePortalItem(json, portal.corePortal), true) {
        _portal = portal
    }

    /**
     * Portal responses carry more fields than the result classes declare. Without
     * ignoreUnknownKeys, decoding them would throw.
     */
    private val json: Json = Json { ignoreUnknownKeys = true }

    /**
     * This runs before any secondary constructor body. With addToCache set, Factory hands back
     * this same wrapper for corePortalItem instead of building a second one.
     */
    init {
        if (addToCache) {
            Factory.cache(corePortalItem, this)
        }
    }

    /**
     * The setter is private. Access only changes through the sharing calls, which write it back to
     * the core item.
     */
    private var _portalAccess: PortalAccess
        get() = PortalAccess.Factory.convertToPublic(corePortalItem.access)
        set(value) { corePortalItem.access = value.corePortalAccess }

    /**
     * The access level of the portal item.
     */
    public val access: PortalAccess
        get() = _portalAccess

    private var _averageRating: Float
        get() = corePortalItem.averageRating
        set(value) { corePortalItem.averageRating = value }

    /**
     * The average rating of the portal item.
     */
    public val averageRating: Float
        get() = _averageRating

    private var _commentCount: Int
        get() = corePortalItem.commentCount
        set(value) { corePortalItem.commentCount = value }

    /**
     * The count of comments on the portal item.
     */
    public val commentCount: Int
        get() = _commentCount

    /**
     * Whether comments are enabled on the portal item.
     */
    public val commentsEnabled: Boolean
        get() = corePortalItem.commentsEnabled

    /**
     * The locale (culture) of the portal item.
     */
    public val culture: String
        get() = corePortalItem.culture

    /**
     * The identifier of the folder containing the item.
     */
    public var folderId: String?
        get() = corePortalItem.folderId
        set(value) { corePortalItem.folderId = value }

    /**
     * The portal username of the publisher of the item.
     */
    public var owner: String
        get() = corePortalItem.owner
        set(value) { corePortalItem.owner = value }

    private lateinit var _portal: Portal

    /**
     * The [Portal] containing the item.
     */
    public val portal: Portal
        get() {
            // The portal is wrapped from the core once and then kept. The !! throws if the core
            // item has no portal.
            if (!::_portal.isInitialized) {
                _portal = Portal.Factory.convertToPublic(corePortalItem.portal)!!
            }
            return _portal
        }

    private var _ratingCount: Int
        get() = corePortalItem.ratingCount
        set(value) { corePortalItem.ratingCount = value }

    /**
     * The count of rating on the portal item.
     */
    public val ratingCount: Int
        get() = _ratingCount

    /**
     * The URL of the service represented by the portal item, if applicable.
     */
    private var _serviceUrl: String? = null

    /**
     * The core value is read once and cached. Later changes in the core are not seen here.
     */
    public val serviceUrl: String
        get() = _serviceUrl ?: corePortalItem.serviceURL.also { _serviceUrl = it }

    /**
     * The size of the portal item in bytes.
     */
    public val size: Long
        get() = corePortalItem.size

    /**
     * The type of the portal item.
     */
    public var type: PortalItemType
        get() = PortalItemType.Factory.convertToPublic(corePortalItem.type)
        set(value) {
            // This writes straight to the core. The getter converts again on every read, so
            // nothing is cached.
            corePortalItem.type = value.corePortalItemType
        }

    /**
     * The type name of the portal item.
     */
    public val typeName: String
        get() = corePortalItem.typeName

    /**
     * The remote URL to the data referenced by the portal item.
     */
    private var _url: String? = null

    /**
     * The value is cached on first read, or seeded by the url constructor. Later core changes do
     * not show up here.
     */
    public val url: String
        get() = _url ?: corePortalItem.url.also { _url = it }

    /**
     * A count of how many times the portal item has been viewed through the portal.
     */
    public val viewCount: Int
        get() = corePortalItem.viewCount

    /**
     * The unknown JSON representation of the Portal Item.
     */
    private lateinit var _unknownJson: MutableDictionaryImpl<String, Any>

    public val unknownJson: Map<String, Any>
        get() {
            // The map is converted from the core once and then reused. Changes in the core after
            // the first read are not reflected.
            if (!::_unknownJson.isInitialized) {
                _unknownJson = corePortalItem.unknownJSON.convertToPublic()
            }
            return _unknownJson
        }

    /**
     * The JSON representation of the unsupported properties.
     */
    private lateinit var _unsupportedJson: MutableDictionaryImpl<String, Any?>

    public val unsupportedJson: Map<String, Any?>
        get() {
            // This is converted once, like unknownJson, and the same map is returned afterwards.
            if (!::_unsupportedJson.isInitialized) {
                _unsupportedJson = corePortalItem.unsupportedJSON.convertToPublic()
            }
            return _unsupportedJson
        }

    public companion object {

        /**
         * Creates a [PortalItem] from the given JSON string and a portal, or returns null if that fails.
         */
        @JvmSynthetic
        public fun fromJsonOrNull(json: String, portal: Portal): PortalItem? = runCatching {
            // Any exception thrown while parsing or building the item gives null, and the
            // exception itself is discarded.
            PortalItem(json, portal)
        }.getOrNull()
    }

    /**
     * Factory builds wrappers for core items. The addToCache flag is passed straight to the
     * primary constructor.
     */
    internal object Factory : WrapperCachingFactory<CorePortalItem, PortalItem>({ core, addToCache ->
        PortalItem(core, addToCache)
    })

    /**
     * Adds a comment on the portal item.
     *
     * @param comment The comment to add
     */
    @JvmSynthetic
    public suspend fun addComment(comment: String): Result<Unit> = runCatchingCancellable {
        // The portal item must be loaded before adding a comment
        load().getOrThrow()
        val jsonString = response(
            PortalItemAddCommentRequest(portal.url, itemId, comment)
        ).getOrThrow()

        // A response that parses but reports success = false is turned into a service exception.
        // That exception message includes the comment text.
        val result = json.decodeFromString<PortalItemAddCommentResult>(jsonString)
        if (!result.success) {
            throw Portal.createServiceException("Failed to add comment for the portal item with name '$name': $comment")
        }
        // Update the comment count by re-fetching the portal item
        _commentCount = fetchPortalItemInfo().getOrThrow().commentCount
    }

    /**
     * Adds a rating to the portal item. Values less than 1 will be
     * treated as 1, while values greater than 5 will be treated as 5.
     *
     * @param rating The rating, in the range 1 to 5
     */
    @JvmSynthetic
    public suspend fun addRating(rating: Float): Result<Unit> = runCatchingCancellable {
        // The portal item must be loaded before adding a rating
        load().getOrThrow()
        // Clamp the rating to the range 1 to 5.
        val roundedRating = rating.coerceIn(1f, 5f)
        // coerceIn clamps but does not round. For example, 0.2 is sent as 1, 9 as 5, and 3.7 stays
        // 3.7.
        val jsonString = response(
            PortalItemAddRatingRequest(portal.url, itemId, roundedRating)
        ).getOrThrow()

        // Update rating information by re-fetching the portal item
        val success = json.decodeFromString<PortalSuccessResponse>(jsonString).success
        // The rating is already stored on the server at this point. If the re-fetch fails, the
        // whole call still returns a failure and the cached counts are left as they were.
        if (success) {
            val portalItemInfo = fetchPortalItemInfo().getOrThrow()
            _averageRating = portalItemInfo.averageRating
            _ratingCount = portalItemInfo.ratingCount
        } else throw Portal.createServiceException("Failed to add the rating $rating for the portal item with name '$name'")
    }

    /**
     * Fetches the current portal item info from the server and return it as a Core portal item.
     */
    internal suspend fun fetchPortalItemInfo(): Result<CorePortalItem> = runCatchingCancellable {
        val jsonString = response(
            PortalItemInfoRequest(portal.url, itemId)
        ).getOrThrow()
        // The fresh core item is never wrapped or cached. Callers read single fields from it and
        // discard it.
        CorePortalItem(jsonString, portal.corePortal)
    }

    /**
     * Fetches the comments associated with the item.
     */
    @JvmSynthetic
    public suspend fun fetchComments(): Result<List<PortalItemComment>> = runCatchingCancellable {
        // Unlike addComment, this does not load the item first. It relies only on portal and
        // itemId.
        val jsonString = response(
            PortalItemCommentsRequest(portal.url, itemId)
        ).getOrThrow()
        val portalItemComments = json.decodeFromString<PortalItemComments>(jsonString)
        portalItemComments.comments
    }

    /**
     * Fetches the groups this item belongs to.
     */
    @JvmSynthetic
    public suspend fun fetchGroups(): Result<PortalItemGroups> = runCatchingCancellable {
        val jsonString = response(
            PortalItemGroupsRequest(portal.url, itemId)
        ).getOrThrow()
        val portalItemGroups = json.decodeFromString<PortalItemGroups>(jsonString)
        // This reads _portal directly, not the portal getter. The request above already called the
        // getter, which sets _portal. Moving this line before the request would throw if _portal
        // was never assigned.
        portalItemGroups.portal = _portal
        portalItemGroups
    }

    /**
     * Fetches the related items of this item given a set of relationships and [direction].
     *
     * @param relationships a collection of possible relationship types
     * @param direction the direction used to query related items
     */
    @JvmSynthetic
    public suspend fun fetchRelatedItems(
        relationships: Iterable<PortalItemRelationship>,
        direction: PortalItemRelationshipDirection
    ): Result<List<PortalItem>> = runCatchingCancellable {
        val jsonString = response(
            RelatedPortalItemsRequest(portal.url, itemId, relationships, direction)
        ).getOrThrow()
        // The locking serializer needs _portal as its resource. That is only safe because
        // portal.url in the request above has already set it.
        val relatedItemsData =
            json.decodeFromStringWithLockingStringSerializer(RelatedItemsData.serializer(), jsonString, PortalItemStringSerializer) {
                // set the portal as the resource that is needed in the serializer
                it.resource = _portal
            }
        relatedItemsData.relatedItems
    }

    /**
     * Fetches the related items of this item given a [relationship] and [direction].
     *
     * @param relationship a valid relationship type
     * @param direction the direction used to query related items
     */
    @JvmSynthetic
    public suspend fun fetchRelatedItems(
        relationship: PortalItemRelationship,
        direction: PortalItemRelationshipDirection
    ): Result<List<PortalItem>> = fetchRelatedItems(setOf(relationship), direction)

    /**
     * Shares the portal item with [everyone] and [organization]. Use `shareWithGroups(...)` if you need to share with groups.
     */
    @JvmSynthetic
    public suspend fun shareWith(
        everyone: Boolean,
        organization: Boolean = false
    ): Result<Unit> = runCatchingCancellable {
        load().getOrThrow()
        // The editing license is checked inside the block. A denial surfaces through getOrThrow as
        // this call's failure.
        ArcGISEnvironment.license.runIfEditingAllowed {
            // Share the portal item
            response(
                PortalUserItemShareRequest(portal.url, this, everyone, organization, emptyList())
            ).getOrThrow()
            // Access is not derived from the flags passed in. It is re-read from the server's
            // sharing info after the share request succeeds.
            updateAccessProperty()
        }.getOrThrow()
    }

    /**
     * Shares the portal item with the provided [groups] and returns the collection of [PortalGroup]s
     * that it was not successfully shared with.
     */
    @JvmSynthetic
    public suspend fun shareWithGroups(
        groups: Iterable<PortalGroup>
    ): Result<List<PortalGroup>> = runCatchingCancellable {
        // An empty iterable returns before loading, the license check or any request.
        if (groups.toList().isEmpty()) {
            // Return early with an empty list if the groups are empty
            return@runCatchingCancellable emptyList()
        }

        // Load the portal item
        load().getOrThrow()
        ArcGISEnvironment.license.runIfEditingAllowed {
            val jsonString = response(
                PortalUserItemShareRequest(portal.url, this, false, false, groups.map { it.id })
            ).getOrThrow()
            // The response contains the ids of the groups that the portal item was not shared with.
            val notSharedWith =
                json.decodeFromString<PortalItemShareResult>(jsonString).notSharedWith
            updateAccessProperty()
            // The result holds the caller's own group objects whose ids came back as not shared.
            // Ids the server lists that were not passed in are dropped.
            groups.filter { it.id in notSharedWith }
        }.getOrThrow()
    }

    /**
     * Unshares the portal item.
     */
    @JvmSynthetic
    public suspend fun unshare(): Result<Unit> = runCatchingCancellable {
        // Load the portal item
        load().getOrThrow()
        // Stop sharing the portal item with everyone and the organization
        shareWith(everyone = false).getOrThrow()
        // Fetch the current sharing information of the portal item
        val sharingJson = response(
            PortalUserItemRequest(portal.url, this)
        ).getOrThrow()

        // Read the access and the groups that the portal item is shared with
        val sharing = json.decodeFromString<PortalUserItemSharingResult>(sharingJson).sharing
        // With no sharing info, the access stays as shareWith left it and no groups are unshared.
        if (sharing != null) {
            // This overwrites the access that shareWith just refreshed, using the same sharing
            // endpoint's answer.
            _portalAccess = sharing.access
            // The portal item is shared with groups, so unshare them
            if (sharing.groups.isNotEmpty()) {
                // The group unshare is only sent when the server lists groups. Its result is
                // decoded, but no group list is returned to the caller.
                val jsonString = response(
                    PortalUserItemUnshareRequest(portal.url, this, sharing.groups)
                ).getOrThrow()
                // The response contains the ids of the groups that the portal item is not unshared from.
                json.decodeFromString<PortalItemUnshareResult>(jsonString)
                // Re-read the access now that the groups have been unshared
                updateAccessProperty()
            }
        }
    }

    /**
     * Unshares the portal item from the provided [groups] and returns the collection
     * of [PortalGroup]s that it was not successfully unshared from.
     */
    @JvmSynthetic
    public suspend fun unshareGroups(
        groups: Iterable<PortalGroup>
    ): Result<List<PortalGroup>> = runCatchingCancellable {
        // An empty iterable returns before loading, the license check or any request.
        if (groups.toList().isEmpty()) {
            // Return early with an empty list if the groups are empty
            return@runCatchingCancellable emptyList()
        }

        // Load the portal item
        load().getOrThrow()
        ArcGISEnvironment.license.runIfEditingAllowed {
            val jsonString = response(
                PortalUserItemUnshareRequest(portal.url, this, groups.map { it.id })
            ).getOrThrow()
            // The response contains the ids of the groups that the portal item was not unshared from.
            val notUnsharedFrom =
                json.decodeFromString<PortalItemUnshareResult>(jsonString).notUnsharedFrom
            updateAccessProperty()
            // The result holds the caller's groups whose ids the server reports as not unshared.
            // Duplicates in the input stay duplicated.
            groups.filter { it.id in notUnsharedFrom }
        }.getOrThrow()
    }

    /**
     * Updates the portal item with the supplied [contentParameters].
     */
    @JvmSynthetic
    public suspend fun updateContent(contentParameters: PortalItemContentParameters): Result<Unit> = runCatchingCancellable {
        // Load the portal item
        load().getOrThrow()
        ArcGISEnvironment.license.runIfEditingAllowed {
            // The request is built from the in-memory owner value, read at call time.
            val jsonString = response(
                PortalUserUpdateItemRequest(portal.url, owner, this, (contentParameters as? PortalItemJsonContentParameters)?.value)
            ).getOrThrow()
            // This decodes with PortalUser's Json instance, not this class's own.
            val result = PortalUser.json.decodeFromString<PortalItemAddUpdateResult>(jsonString)
            if (!result.success) {
                throw Portal.createServiceException("Failed to update the content of the PortalItem")
            }
        }.getOrThrow()
    }

    /**
     * Updates the portal item to reflect what has been changed in the object in memory.
     */
    @JvmSynthetic
    public override suspend fun updateItemProperties(): Result<Unit> = runCatchingCancellable {
        // Load the portal item
        load().getOrThrow()
        ArcGISEnvironment.license.runIfEditingAllowed {
            val jsonString = response(
                PortalUserUpdateItemRequest(portal.url, owner, this)
            ).getOrThrow()
            val result = PortalUser.json.decodeFromString<PortalItemAddUpdateResult>(jsonString)
            // This leaves only the license block. A non-success falls through to decode the same
            // response text as an error.
            if (result.success) return@runIfEditingAllowed
            // The update was not a success. Parse the error that was returned to construct a useful error message.
            val portalItemAddUpdateError = PortalUser.json.decodeFromString<PortalItemAddUpdateError>(jsonString)
            // The server's message, code and details are carried into the exception so the failure
            // can be told apart.
            throw Portal.createServiceException(
                "Failed to update the PortalItem: ${portalItemAddUpdateError.error.message}",
                portalItemAddUpdateError.error.code,
                portalItemAddUpdateError.error.details.joinToString()
            )
        }.getOrThrow()
    }

    /**
     * A helper function to update the access property of the portal item.
     */
    internal suspend fun updateAccessProperty() {
        // Fetch the sharing information of the portal item
        val sharingJson = response(
            PortalUserItemRequest(portal.url, this)
        ).getOrThrow()
        val portalItemSharingResult = json.decodeFromString<PortalUserItemSharingResult>(sharingJson)
        // The access is stored within the sharing property (string) of the result.
        val access = portalItemSharingResult.sharing?.access ?: PortalAccess.unknownCase("Unknown")
        _portalAccess = access
    }
}
