package com.obmenix.ma.android.objects

import com.google.gson.annotations.SerializedName
import com.obmenix.ma.android.api.objects.Pagination

/**
 * The "metadata" of a paged list: {"pagination": {"entries", "pages", "previous_page",
 * "next_page", "next_page_url"}}.
 */
data class MetaData(
        @SerializedName("pagination")
        val pagination: Pagination = Pagination()
)
