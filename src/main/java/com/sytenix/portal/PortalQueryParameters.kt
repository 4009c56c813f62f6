package com.sytenix.portal

import com.sytenix.httpcore.RequestParameter
import com.sytenix.mapping.PortalItem

/**
 * The parameters of a search for portal items or groups: the query, how many results a page holds
 * and where it starts, and how the results are sorted.
 *
 * @property query the query string, in the portal's search syntax
 * @property limit the largest number of results of a page
 * @property startIndex the 1-based index of the first result of the page
 * @property sortField the field the results are sorted by, or null for the portal's order
 * @property sortOrder the order of the sorted results
 * @property searchPublic true to search all public content, false to search only the content of
 * the organization
 */
public class PortalQueryParameters(
    public var query: String = "",
    public var limit: Int = 10,
    public var startIndex: Int = 1,
    public var sortField: String? = null,
    public var sortOrder: PortalQuerySortOrder = PortalQuerySortOrder.Ascending,
    public var searchPublic: Boolean = true
) {

    /**
     * Restricts the search to the content of the group with the given [groupId].
     */
    public fun addGroupId(groupId: String) {
        query = andQuery(query, "group:\"$groupId\"")
    }

    /**
     * The request parameters of this search. A non-empty [userOrOrgId] restricts the search to the
     * content owned by that user if [isSearchUser] is true, else to the content of that
     * organization.
     */
    internal fun getRequestParameters(isSearchUser: Boolean = false, userOrOrgId: String = ""): List<RequestParameter> {
        val restriction = when {
            userOrOrgId.isEmpty() -> ""
            isSearchUser -> "owner:\"$userOrOrgId\""
            else -> "orgid:$userOrOrgId"
        }
        return searchRequestParameters(andQuery(query, restriction), startIndex, limit, sortField, sortOrder)
    }

    /**
     * The parameters of the page that starts at [nextStart], or null if there is no further page
     * (the portal reports a next start of -1).
     */
    internal fun nextRequestParameters(nextStart: Int): PortalQueryParameters? =
        if (nextStart < 1) null
        else PortalQueryParameters(query, limit, nextStart, sortField, sortOrder, searchPublic)

    public companion object {
        /**
         * Parameters of a search for the items of the given [types].
         */
        public fun items(types: Iterable<PortalItemType>): PortalQueryParameters =
            PortalQueryParameters(types.joinToString(" OR ") { "type:\"${it.encoding}\"" })
    }
}

/**
 * The parameters of a search for the content of a portal group.
 *
 * @property query the query string, in the portal's search syntax
 * @property limit the largest number of results of a page
 * @property startIndex the 1-based index of the first result of the page
 * @property searchPublic true to search all public content, false to search only the content of
 * the organization
 */
public class PortalGroupContentSearchParameters(
    public var query: String = "",
    public var limit: Int = 10,
    public var startIndex: Int = 1,
    public var searchPublic: Boolean = true
) {

    /**
     * The request parameters of this search. A non-empty [organizationId] restricts the search to
     * the content of that organization.
     */
    internal fun getRequestParameters(organizationId: String): List<RequestParameter> {
        val restriction = if (organizationId.isEmpty()) "" else "orgid:$organizationId"
        return searchRequestParameters(andQuery(query, restriction), startIndex, limit, null, null)
    }

    /**
     * The parameters of the page that starts at [nextStart], or null if there is no further page.
     */
    internal fun nextRequestParameters(nextStart: Int): PortalGroupContentSearchParameters? =
        if (nextStart < 1) null else PortalGroupContentSearchParameters(query, limit, nextStart, searchPublic)
}

/**
 * The results of a page of a portal search and the parameters of the next page.
 *
 * @property queryParameters the parameters of this page
 * @property nextQueryParameters the parameters of the next page, or null if this is the last one
 * @property totalResults the number of results of the whole search
 * @property results the results of this page
 */
public class PortalQueryResultSet<T> internal constructor(
    public val queryParameters: PortalQueryParameters,
    public val nextQueryParameters: PortalQueryParameters?,
    public val totalResults: Int,
    public val results: List<T>
)

/**
 * The results of a page of a search for the content of a portal group and the parameters of the
 * next page.
 *
 * @property searchParameters the parameters of this page
 * @property nextSearchParameters the parameters of the next page, or null if this is the last one
 * @property totalResults the number of results of the whole search
 * @property results the results of this page
 */
public class PortalGroupContentSearchResultSet internal constructor(
    public val searchParameters: PortalGroupContentSearchParameters,
    public val nextSearchParameters: PortalGroupContentSearchParameters?,
    public val totalResults: Int,
    public val results: List<PortalItem>
)

/**
 * Joins two query strings with AND; an empty one is left out.
 */
private fun andQuery(first: String, second: String): String = when {
    first.isEmpty() -> second
    second.isEmpty() -> first
    else -> "($first) AND $second"
}

/**
 * The request parameters of a portal search (q, start, num, sortField, sortOrder).
 */
private fun searchRequestParameters(
    query: String,
    start: Int,
    num: Int,
    sortField: String?,
    sortOrder: PortalQuerySortOrder?
): List<RequestParameter> = buildList {
    add(RequestParameter("q", query))
    add(RequestParameter("start", start.toString()))
    add(RequestParameter("num", num.toString()))
    if (sortField != null) {
        add(RequestParameter("sortField", sortField))
        sortOrder?.let { add(RequestParameter("sortOrder", it.encoding)) }
    }
}
