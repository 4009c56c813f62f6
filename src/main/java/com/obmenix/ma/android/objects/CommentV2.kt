package com.obmenix.ma.android.objects

import com.google.gson.annotations.SerializedName
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

/**
 * A public or internal comment on an issue. JSON: {"id", "comment" (public text), "body" (internal
 * text), "created_at" (ISO 8601), "commenter": User, "image_full_url", "image_square_url",
 * "flag_url", "issue_url"}.
 */
data class CommentV2(

        @SerializedName("id")
        val id: Int = 0,

        @SerializedName("comment")
        val comment: String? = null,

        @SerializedName("body")
        val body: String? = null,

        @SerializedName("created_at")
        val createdAt: String = "",

        @SerializedName("commenter")
        val commenter: User = User(),

        @SerializedName("image_full_url")
        val imageFullUrl: String? = null,

        @SerializedName("image_square_url")
        val imageSquareUrl: String? = null,

        @SerializedName("flag_url")
        val flagUrl: String = "",

        @SerializedName("issue_url")
        val issueUrl: String = ""
) {
    /**
     * createdAt in the device's zone; null when it is blank.
     */
    fun localCreatedAt(): ZonedDateTime? =
            createdAt.takeIf { it.isNotBlank() }?.let { ZonedDateTime.parse(it).withZoneSameInstant(ZoneId.systemDefault()) }
}
