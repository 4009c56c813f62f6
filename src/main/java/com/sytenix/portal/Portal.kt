package com.sytenix.portal

import com.sytenix.ArcGISEnvironment
import com.sytenix.LicenseInfo
import com.sytenix.Loadable
import com.sytenix.exceptions.ServiceException
import com.sytenix.http.internal.portal.PortalGroupsSearchRequest
import com.sytenix.http.internal.portal.PortalInfoRequest
import com.sytenix.http.internal.portal.PortalItemsSearchRequest
import com.sytenix.http.internal.portal.response
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.androidextensions.determineCultureWithNewIso
import com.sytenix.internal.io.decodePortalItemsSearchResults
import com.sytenix.internal.jni.CorePortal
import com.sytenix.internal.jni.CorePortalInfo
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.mapping.Basemap
import com.sytenix.mapping.PortalItem
import com.sytenix.portal.internal.PortalGroupSearchResults
import kotlinx.coroutines.launch
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import java.util.Locale
import java.util.concurrent.CancellationException

/**
 * A Portal object manages inter-operation with the ArcGIS portal REST API.
 * It provides the root of access to a users ArcGIS content.
 *
 * It is important that the Portal is loaded with [Loadable.load] before attempting to access
 * its properties.
 */
public class Portal private constructor(
    internal val corePortal: CorePortal,
    addToCache: Boolean,
    private val portalLoader: PortalLoader = PortalLoader(corePortal)
) : Loadable by portalLoader {

    /** Represents a connection to a portal. */
    public sealed class Connection {
        /**
         * Anonymous connection to the portal. The user is not logged in with the portal.
         */
        public object Anonymous : Connection()

        /**
         * An authenticated user is logged in with the portal.
         */
        public object Authenticated :
            Connection()
    }

    /** The url of the portal. */
    public constructor(url: String, connection: Connection = Connection.Anonymous) : this(
        corePortal = CorePortal(url),
        addToCache = true
    ) {
        // The secondary constructor body runs after the init block and all property initializers.
        // These assignments therefore override the defaults, but the init block still sees a null
        // url and an anonymous connection.
        _url = url
        _connection = connection
    }

    public object Factory : WrapperCachingFactory<CorePortal, Portal>(
        ::Portal
    )

    /**
     * The locale of the portal. This value is initialized by the default system
     * locale. See [Locale.getDefault] to verify and change the default system locale. It can be
     * overwritten with the [locale] setter.
     */
    public var locale: Locale?
        get() = _local
        set(value) {
            // The locale is normalized through the culture mapping. Setting null stores null.
            _local =
                if (value != null) Locale(value.determineCultureWithNewIso()) else value
        }

    /**
     * The system default is captured once, when the portal is created. Later changes to the
     * default do not affect it.
     */
    private var _local: Locale? =
        Locale(Locale.getDefault().determineCultureWithNewIso())

    /**
     * The portal info contains contextual information about a portal (e.g. thumbnail, banner image
     * URL, portal name, etc.).
     */
    public val portalInfo: PortalInfo?
        get() = _portalInfo

    private var _portalInfo: PortalInfo? = null

    /**
     * The URL for the portal.
     */
    public val url: String
        get() {
            // The url is read from the core portal once and then cached. A portal built from a url
            // string has the cache filled by its constructor.
            if (_url != null) {
                return _url!!
            }
            val newUrl = corePortal.getURL()
            _url = newUrl
            return newUrl
        }

    private var _url: String? = null

    /**
     * The user from the portal info, or null if there is no portal info.
     */
    public val user: PortalUser?
        get() = portalInfo?.user

    /**
     * Returns the portal version.
     */
    public val version: PortalVersion?
        get() = portalInfo?.version

    /** Portal connection. */
    public val connection: Connection
        get() = _connection

    private var _connection: Connection = Connection.Anonymous

    init {
        if (addToCache) {
            Factory.cache(corePortal, this)
        }
        // The loader is built in a default argument before this Portal exists, so it can only be
        // given its owning portal here, after construction has begun.
        portalLoader.portal = this

        // lets the core portal request the portal info when it needs it
        corePortal.setPortalInfoRequestCallback {
            // The callback returns at once. The fetch runs later on the environment scope, and its
            // outcome is reported back to the core portal when it finishes.
            ArcGISEnvironment.scope.launch {
                val result = fetchPortalInfo()
                // Exactly one of these is non-null. On failure this passes a null portal info
                // together with the error.
                setPortalInfoOrError(result.getOrNull(), result.exceptionOrNull())
            }
        }
    }

    /**
     * Fetches portal server information for this portal from the portal rest API.
     */
    internal suspend fun fetchPortalInfo(): Result<PortalInfo> = runCatching {
        // Reading url here may query the core portal the first time. CancellationException is
        // rethrown after runCatching so that coroutine cancellation still propagates instead of
        // turning into a failed Result.
        val portalInfoResponse = response(PortalInfoRequest(baseUrl = url, connection = connection))
            .getOrThrow()
        // decode the response string into a PortalInfo object
        PortalInfo.fromJsonOrNull(portalInfoResponse, this)
            ?: throw SerializationException("failed to deserialize PortalInfo")
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Fetches the Portal's featured items asynchronously.
     */
    public suspend fun fetchFeaturedItems(): Result<List<PortalItem>> = runCatching {
        // make sure the portal is loaded
        load().getOrThrow()
        // Load succeeding is relied on to have set portalInfo. Results of each featured-group
        // query are appended in query order, and the first failing query fails the whole call.
        portalInfo!!.featuredGroupsQueries.fold(mutableListOf<PortalItem>()) { acc, portalQuery ->
            acc += findItems(PortalQueryParameters(portalQuery)).getOrThrow().results
            acc
        }
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Fetches the featured items from [PortalInfo.homePageFeaturedContentGroupQuery] in the PortalInfo
     * asynchronously. If `PortalInfo.getHomePageFeaturedContentGroupQuery()` does not have a group query
     * value, then an empty list is returned.
     */
    public suspend fun fetchHomePageFeaturedContent(): Result<List<PortalItem>> = runCatching {
        // make sure the portal is loaded
        load().getOrThrow()
        // When there is no home page group query, the result is an empty list rather than a
        // failure.
        portalInfo!!.homePageFeaturedContentGroupQuery?.let { groupQuery ->
            findItems(PortalQueryParameters(groupQuery)).getOrThrow().results
        } ?: emptyList()
    }.onFailure { if (it is CancellationException) throw it }

    /*
     * Fetches the items matching the items query from the first group found by the group query.
     */
    private suspend fun itemsFromQueries(
        groupQueryParameters: PortalQueryParameters,
        queryParameters: PortalQueryParameters
    ): Result<List<PortalItem>> = runCatching {
        // make sure the portal is loaded
        load().getOrThrow()
        // find the groups matching the group query
        val groups = findGroups(queryParameters = groupQueryParameters).getOrThrow()
        // if no groups are available
        if (groups.results.isEmpty()) {
            // When the group query matches nothing, the items query is never sent.
            emptyList()
        } else {
            // add the group to the query parameters
            queryParameters.addGroupId(groups.results.first().id)
            // return the found items
            findItems(queryParameters = queryParameters).getOrThrow().results
        }
    }.onFailure { if (it is CancellationException) throw it }

    /*
     * Fetches the items queried from the first group and maps them using [mapping].
     */
    private suspend fun <T> mapItemsFromQueries(
        groupQueryParameters: PortalQueryParameters,
        queryParameters: PortalQueryParameters,
        mapping: (PortalItem) -> T
    ): Result<List<T>> = runCatching {
        // The whole list fails if the shared query fails. Mapping starts only after every item is
        // fetched.
        val items = itemsFromQueries(groupQueryParameters, queryParameters).getOrThrow()
        // map each item to the target type.
        items.map(mapping)
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Fetches the portal's basemap gallery basemaps asynchronously.
     */
    public suspend fun fetchBasemaps(): Result<List<Basemap>> = runCatching {
        // make sure the portal is loaded
        load().getOrThrow()
        // When portalInfo or its gallery query is null, the result is an empty list. Only web map
        // items from the first matching group become basemaps.
        portalInfo?.basemapGalleryGroupQuery?.let { groupQuery ->
            mapItemsFromQueries(
                groupQueryParameters = PortalQueryParameters(groupQuery),
                queryParameters = PortalQueryParameters.items(listOf(PortalItemType.WebMap)),
                mapping = { Basemap(it) }
            ).getOrThrow()
        } ?: emptyList()
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Fetches the portal's developer basemap gallery basemaps asynchronously.
     */
    public suspend fun fetchDeveloperBasemaps(): Result<List<Basemap>> = runCatching {
        // make sure the portal is loaded
        load().getOrThrow()
        // This follows the same rules as fetchBasemaps, but uses the developer gallery group
        // query.
        portalInfo?.developerBasemapGalleryGroupQuery?.let { groupQuery ->
            mapItemsFromQueries(
                groupQueryParameters = PortalQueryParameters(groupQuery),
                queryParameters = PortalQueryParameters.items(listOf(PortalItemType.WebMap)),
                mapping = { Basemap(it) }
            ).getOrThrow()
        } ?: emptyList()
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Fetches the portal's featured groups asynchronously.
     */
    public suspend fun fetchFeaturedGroups(): Result<List<PortalGroup>> = runCatching {
        // make sure the portal is loaded
        load().getOrThrow()
        // Groups from each featured query are concatenated in order. Duplicates found by more than
        // one query are kept.
        val foundGroups: MutableList<PortalGroup> = mutableListOf()
        portalInfo!!.featuredGroupsQueries.forEach {
            // create a new PortalQueryParameters with the featured group query and fetch the
            // groups from it
            foundGroups += findGroupsWithQueryParameters(PortalQueryParameters(it)).getOrThrow().results
        }
        foundGroups
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Fetches the [LicenseInfo] associated with the portal.
     */
    public suspend fun fetchLicenseInfo(): Result<LicenseInfo> = runCatching {
        // make sure the portal is loaded before attempting to fetch the license info
        load().getOrThrow()
        // The core task is wrapped so it can be awaited from a coroutine. The license info is
        // converted to its public type once the task completes.
        val fetchLicenseInfoTaskWrapper = CoreTaskWrapper.Factory.convertToPublic(
            corePortal.fetchLicenseInfoAsync()
        )!!
        fetchLicenseInfoTaskWrapper.await { LicenseInfo.Factory.convertToPublic(it.licenseInfo)!! }
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Fetches the portal's styles asynchronously.
     */
    public suspend fun fetchStyles(): Result<List<PortalItem>> = runCatching {
        // make sure the portal is loaded
        load().getOrThrow()
        // Styles are all items of the first group matched by the styles query, with no item type
        // filter. A missing query gives an empty list.
        portalInfo?.stylesGroupQuery?.let { groupQuery ->
            itemsFromQueries(
                groupQueryParameters = PortalQueryParameters(groupQuery),
                queryParameters = PortalQueryParameters()
            ).getOrThrow()
        } ?: emptyList()
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Fetches the portal's symbol sets asynchronously.
     */
    public suspend fun fetchSymbolSets(): Result<List<PortalItem>> = runCatching {
        // make sure the portal is loaded
        load().getOrThrow()
        // Symbol sets follow the same rule as styles, using the symbol sets group query.
        portalInfo?.symbolSetsGroupQuery?.let { groupQuery ->
            itemsFromQueries(
                groupQueryParameters = PortalQueryParameters(groupQuery),
                queryParameters = PortalQueryParameters()
            ).getOrThrow()
        } ?: emptyList()
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Fetches the [PortalInfo]'s vector basemaps as a list of basemaps.
     */
    public suspend fun fetchVectorBasemaps(): Result<List<Basemap>> = runCatching {
        // make sure the portal is loaded
        load().getOrThrow()
        // This follows the same rules as fetchBasemaps, using the vector basemap gallery group
        // query.
        portalInfo?.vectorBasemapGalleryGroupQuery?.let { groupQuery ->
            mapItemsFromQueries(
                groupQueryParameters = PortalQueryParameters(groupQuery),
                queryParameters = PortalQueryParameters.items(listOf(PortalItemType.WebMap)),
                mapping = { Basemap(it) }
            ).getOrThrow()
        } ?: emptyList()
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Fetches groups on the portal asynchronously.
     *
     * @param queryParameters the parameters that specify the query.
     */
    public suspend fun findGroups(
        queryParameters: PortalQueryParameters
    ): Result<PortalQueryResultSet<PortalGroup>> = runCatching {
        // make sure the portal is loaded
        load().getOrThrow()

        // The private helper does not load the portal itself. Loading first here lets it read the
        // organization id from the portal info.
        findGroupsWithQueryParameters(queryParameters).getOrThrow()
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Fetches items on the portal asynchronously.
     */
    public suspend fun findItems(
        queryParameters: PortalQueryParameters
    ): Result<PortalQueryResultSet<PortalItem>> = runCatching {
        // make sure the portal is loaded
        load().getOrThrow()
        val portalItemsResponse = response(
            PortalItemsSearchRequest(
                baseUrl = url,
                searchParameters = queryParameters.getRequestParameters()
            )
        ).getOrThrow()
        // Decoding uses the lenient json below, so fields this class does not model are skipped. A
        // malformed body still fails the Result.
        val jsonResult = json.decodePortalItemsSearchResults(portalItemsResponse, this)

        // The next-page parameters are derived from nextStart in the response, so paging continues
        // from where this page stopped.
        PortalQueryResultSet(
            queryParameters,
            queryParameters.nextRequestParameters(jsonResult.nextStart),
            jsonResult.total,
            jsonResult.results
        )
    }.onFailure { if (it is CancellationException) throw it }

    /*
     * Fetches groups using a PortalGroupSearchResults.
     */
    private suspend fun findGroupsWithQueryParameters(
        queryParameters: PortalQueryParameters
    ): Result<PortalQueryResultSet<PortalGroup>> = runCatching {
        // non-public searches are restricted to the portal's organization
        val orgID = if (!queryParameters.searchPublic) {
            // The organization id is empty for public searches, and also when no portal info has
            // been loaded yet.
            portalInfo?.organizationId ?: ""
        } else ""
        val searchParams =
            queryParameters.getRequestParameters(
                isSearchUser = false,
                userOrOrgId = orgID
            )

        val portalGroupsResponse = response(
            PortalGroupsSearchRequest(
                baseUrl = url,
                searchParameters = searchParams
            )
        ).getOrThrow()
        // A malformed group search body throws a SerializationException, which is captured in the
        // returned Result.
        json
            .decodeFromString(PortalGroupSearchResults.serializer(), portalGroupsResponse)
            .toPortalQueryResultSet(queryParameters, this)
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Sets the portal info or the error on the core portal. The portal info is only replaced
     * when an error is given or no portal info has been set yet.
     *
     * @param portalInfo the [PortalInfo] from the rest response to be set
     * @param userDefinedError the error if [PortalInfo] is null
     */
    internal fun setPortalInfoOrError(
        portalInfo: PortalInfo?,
        userDefinedError: Throwable?
    ) {
        // A successful result is stored only while no portal info is held, so the first one wins
        // and later successes are ignored. An error always passes through and clears the held info
        // to null, because the error path passes a null portal info.
        if (userDefinedError != null || _portalInfo == null) {
            _portalInfo = portalInfo
            corePortal.setPortalInfoOrError(
                CorePortalInfo(portalInfo?.toJson()),
                userDefinedError
            )
        }
    }

    /**
     * Cancelling is delegated to the same loader that performs the load.
     */
    public override fun cancelLoad() {
        portalLoader.cancelLoad()
    }

    public companion object {

        /**
         * Unknown keys are ignored so that extra fields in portal responses do not make decoding
         * fail.
         */
        private val json = Json { ignoreUnknownKeys = true }

        /**
         * Creates and returns a Portal object for ArcGIS Online
         * (https://www.arcgis.com/) with anonymous or authenticated connection.
         *
         * @param connection whether Portal is anonymously connected or authenticated
         * @return ArcGIS Online as a Portal
         */
        public fun arcGISOnline(connection: Connection): Portal {
            return Portal("https://www.arcgis.com", connection)
        }

        internal fun createServiceException(
            message: String,
            code: Int? = null,
            additionalMsg: String? = null
        ): ServiceException {
            // For example, message "Not found" with additionalMsg "item" gives "Not found: item".
            // The code is passed through unchanged, even when it is null.
            return if (additionalMsg != null) {
                ServiceException(code = code, message = "$message: $additionalMsg")
            } else {
                val e = ServiceException(code = code, message = message)
                e
            }
        }
    }
}
