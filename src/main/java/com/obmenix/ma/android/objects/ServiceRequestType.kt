package com.obmenix.ma.android.objects

import com.google.gson.annotations.SerializedName

/**
 * A report category as listed for a place. JSON: {"id", "title", "organization" (name),
 * "url" (its detailed form), "private_visibility", "block_submission"}.
 */
data class ServiceRequestType(

        @SerializedName("id")
        val id: String = "",

        @SerializedName("title")
        val title: String = "",

        @SerializedName("organization")
        val organization: String = "",

        @SerializedName("url")
        val url: String = "",

        @SerializedName("private_visibility")
        val privateVisibility: Boolean = false,

        @SerializedName("block_submission")
        val isBlockSubmission: Boolean = false
)
