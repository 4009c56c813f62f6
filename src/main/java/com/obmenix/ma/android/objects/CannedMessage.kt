package com.obmenix.ma.android.objects

import com.google.gson.annotations.SerializedName

/**
 * A prepared comment text staff can insert. Listed under "canned_messages" (see PaginatedList).
 * JSON: {"id", "title", "body"}.
 */
data class CannedMessage(

        @SerializedName("id")
        val id: Int = 0,

        @SerializedName("title")
        val title: String = "",

        @SerializedName("body")
        val body: String = ""
)
