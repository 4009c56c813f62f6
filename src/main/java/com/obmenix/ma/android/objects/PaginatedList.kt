/*
 * Gson fills one page of results, taking the items from whichever of the four listed JSON keys the
 * response uses.
 */
package com.obmenix.ma.android.objects

import com.google.gson.annotations.SerializedName

/**
 * Consistent object for carrying results from paginated calls.
 */
class PaginatedList<T> {
    var metadata: MetaData? = null
    @SerializedName(value="memberships", alternate= ["geographies", "request_types", "canned_messages"])
    var list: List<T> = listOf()

    fun hasNextPageUrl() : Boolean
    {
        return !(metadata?.pagination?.nextPageUrl.isNullOrBlank())
    }

    fun getNextPageUrl(): String {
        return if (hasNextPageUrl())
        {
            // The `!!` cannot fail here because `hasNextPageUrl` has just found a non-blank URL
            // under metadata.
            metadata!!.pagination.nextPageUrl
        }
        else
        {
            ""
        }
    }
}
