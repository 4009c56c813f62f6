package com.obmenix.ma.android.objects

import com.obmenix.ma.android.data.DateTriple
import java.net.URLEncoder

/**
 * The issue list's search filter, kept as JSON in preferences. Statuses are lower case ("open",
 * "acknowledged", "closed", "archived"); ids are kept as strings.
 */
data class IssueFilter(
        val statusFilters: List<String> = emptyList(),
        val sortFilter: String = "created_at",
        val keywords: String = "",
        val userIdFilters: List<String> = emptyList(),
        val categoryIdFilters: List<String> = emptyList(),
        val geographyIdFilter: List<String> = emptyList(),
        val createdStart: DateTriple = DateTriple(),
        val createdEnd: DateTriple = DateTriple(),
        val closedStart: DateTriple = DateTriple(),
        val closedEnd: DateTriple = DateTriple(),
        val dueAtStart: DateTriple = DateTriple(),
        val dueAtEnd: DateTriple = DateTriple()
) {
    fun checkIfDefault(): Boolean = this == IssueFilter()

    /**
     * The issue-list query for this filter, values already URL-encoded (the list is queried with
     * encoded = true). Empty parts are left out: "status", "sort", "search", "assigned_to",
     * "request_types", "zones" (comma-separated), "created_after", "created_before",
     * "closed_after", "closed_before", "due_after", "due_before" (ISO 8601; a "before" bound is
     * the end of that day).
     */
    fun get(): Map<String, String> {
        val params = LinkedHashMap<String, String>()
        fun put(key: String, value: String) {
            if (value.isNotBlank()) params[key] = URLEncoder.encode(value, "UTF-8")
        }
        put("status", statusFilters.joinToString(","))
        put("sort", sortFilter)
        put("search", keywords)
        put("assigned_to", userIdFilters.joinToString(","))
        put("request_types", categoryIdFilters.joinToString(","))
        put("zones", geographyIdFilter.joinToString(","))
        put("created_after", createdStart.toIso8601)
        put("created_before", createdEnd.toIso8601EndOfDay)
        put("closed_after", closedStart.toIso8601)
        put("closed_before", closedEnd.toIso8601EndOfDay)
        put("due_after", dueAtStart.toIso8601)
        put("due_before", dueAtEnd.toIso8601EndOfDay)
        return params
    }
}
