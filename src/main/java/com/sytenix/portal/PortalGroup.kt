package com.sytenix.portal

import com.sytenix.LoadStatus
import com.sytenix.Loadable
import com.sytenix.LoadableImplWithData
import com.sytenix.http.internal.portal.PortalGroupUsersRequest
import com.sytenix.http.internal.portal.PortalItemsSearchRequest
import com.sytenix.http.internal.portal.response
import com.sytenix.internal.io.decodePortalItemsSearchResults
import com.sytenix.io.JsonSerializable
import java.time.Instant
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.StateFlow
import kotlinx.serialization.json.Json

/**
 * A group in a [Portal].
 *
 * Properties of groups are loaded asynchronously. A group can also be created from previously
 * serialized JSON, see [PortalGroup.fromJsonOrNull].
 */
public data class PortalGroup internal constructor(
    /**
     * The user portal to which this [PortalGroup] belongs.
     */
    val portal: Portal,

    /**
     * The identifier for the Portal Group.
     */
    val id: String,

    private val loadableData: LoadableImplWithData<PortalGroupLoadableData>
) : Loadable by loadableData, JsonSerializable {

    /**
     * Creates a new [PortalGroup] object.
     *
     * @param portal the user portal to which this [PortalGroup] belongs
     * @param groupId the identifier for the portal group
     */
    internal constructor(portal: Portal, groupId: String) : this(
        portal,
        groupId,
        LoadableImplWithData.createForPortalGroup(portal.url, groupId)
    )

    /**
     * Until data is available, nullable properties return null and the others fall back to empty
     * or false defaults.
     */
    val access: PortalAccess? get() = loadableData.getOrNull()?.access

    val creationDate: Instant? get() = loadableData.getOrNull()?.creationDate

    val description: String get() = loadableData.getOrNull()?.description ?: ""

    val isInvitationOnly: Boolean get() = loadableData.getOrNull()?.isInvitationOnly ?: false

    val isViewOnly: Boolean get() = loadableData.getOrNull()?.isViewOnly ?: false

    val modificationDate: Instant? get() = loadableData.getOrNull()?.modificationDate

    val owner: String get() = loadableData.getOrNull()?.owner ?: ""

    val phone: String get() = loadableData.getOrNull()?.phone ?: ""

    val snippet: String get() = loadableData.getOrNull()?.snippet ?: ""

    val sortField: PortalGroupSortField? get() = loadableData.getOrNull()?.sortField

    val sortOrder: PortalQuerySortOrder
        get() {
           val value = loadableData.getOrNull()?.sortOrder
            // Without loaded data, the sort order defaults to Ascending.
            return value ?: PortalQuerySortOrder.Ascending
        }

    val tags: List<String> get() = loadableData.getOrNull()?.tags ?: emptyList()

    val thumbnail: LoadableImage? get() = loadableData.getOrNull()?.thumbnail

    val title: String get() = loadableData.getOrNull()?.title ?: ""

    override fun toJson(): String {
        // Returns an empty string when no data is available to serialize.
        return loadableData.getOrNull()?.toJson() ?: ""
    }

    suspend fun fetchGroupUsers(): Result<PortalGroupUsers> {
        return runCatching {
            val request = PortalGroupUsersRequest(portal.url, id)
            request.response().mapCatching { response ->
                json.decodeFromString(PortalGroupUsers.serializer(), response)
            }.onFailure {
                // runCatching also catches CancellationException. Rethrowing it keeps coroutine
                // cancellation propagating instead of turning it into a failed Result.
                if (it is CancellationException) {
                    throw it
                }
            }.getOrThrow()
        }.onFailure {
            // The outer runCatching catches the exception rethrown above, so cancellation has to
            // be rethrown again here.
            if (it is CancellationException) {
                throw it
            }
        }
    }

    suspend fun findItems(searchParams: PortalGroupContentSearchParameters): Result<PortalGroupContentSearchResultSet> {
        return runCatching {
            // ensure portal is loaded
            if (portal.loadStatus.value != LoadStatus.Loaded) {
                // A search needs the organization ID from portal.portalInfo, so the portal is
                // loaded first; a failed portal load fails the search before any request is sent.
                portal.load().mapCatching {
                    // get the search results
                    fetchSearchItemResults(searchParams).getOrThrow()
                }.onFailure {
                    if (it is CancellationException) {
                        throw it
                    }
                }.getOrThrow()
            } else {
                // get the search results
                fetchSearchItemResults(searchParams).getOrThrow()
            }
        }.onFailure {
            if (it is CancellationException) {
                throw it
            }
        }
    }

    private suspend fun fetchSearchItemResults(searchParams: PortalGroupContentSearchParameters): Result<PortalGroupContentSearchResultSet> {
        return runCatching {
            val organizationId =
                if (searchParams.searchPublic) "" else portal.portalInfo?.organizationId ?: ""
            val request =
                PortalItemsSearchRequest(portal.url,searchParams.getRequestParameters(organizationId), id)
            request.response().mapCatching { response ->
                val results = json.decodePortalItemsSearchResults(response, portal)
                PortalGroupContentSearchResultSet(
                    searchParams,
                    searchParams.nextRequestParameters(results.nextStart),
                    results.total,
                    results.results
                )
            }.onFailure {
                if (it is CancellationException) {
                    throw it
                }
            }.getOrThrow()
        }.onFailure {
            if (it is CancellationException) {
                throw it
            }
        }
    }

    /**
     * Loads this [PortalGroup].
     *
     * If successful, properties of this class are populated from the loaded data.
     */
    override suspend fun load(): Result<Unit> = loadableData.load()

    /**
     * Retries loading a portal group that failed to load.
     */
    override suspend fun retryLoad(): Result<Unit> = loadableData.retryLoad()

    /**
     * Cancels loading a portal group.
     */
    override fun cancelLoad() {
        loadableData.cancelLoad()
    }

    public companion object {

        /**
         * This shared configuration decodes both group user responses and item search responses.
         */
        internal val json = Json { storeGroupJsonConfig() }

        /**
         * Creates a [PortalGroup] from a json string. If a value could not be returned from
         * this [jsonString], null is returned instead.
         *
         * @param jsonString a string of JSON
         * @param portal the user [Portal] that the [PortalGroup] came from
         */
        public fun fromJsonOrNull(jsonString: String, portal: Portal): PortalGroup? {
            // The ID comes from the parsed JSON, and the group is built around data that already
            // exists, so its properties reflect the JSON values.
            return PortalGroupLoadableData.fromJsonOrNull(jsonString)?.let { loadable ->
                PortalGroup(portal, loadable.id, LoadableImplWithData(loadable))
            }
        }
    }
}
