package com.obmenix.ma.android.objects

import androidx.recyclerview.widget.DiffUtil
import com.google.gson.annotations.SerializedName
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

/**
 * A notice an organization sent to the user. JSON (in "notices" of NoticesResponse): {"id",
 * "sender", "subject", "html_url", "organization_logo_url", "created_at" (ISO 8601)}.
 */
data class Notice(

        @SerializedName("id")
        val id: Int = 0,

        @SerializedName("sender")
        val sender: String? = null,

        @SerializedName("subject")
        val subject: String? = null,

        @SerializedName("html_url")
        val htmlUrl: String? = null,

        @SerializedName("organization_logo_url")
        val organizationLogoUrl: String? = null,

        @SerializedName("created_at")
        val createdAt: String = ""
) {
    /**
     * createdAt in the device's zone; null when it is blank.
     */
    fun localCreatedAt(): ZonedDateTime? =
            createdAt.takeIf { it.isNotBlank() }?.let { ZonedDateTime.parse(it).withZoneSameInstant(ZoneId.systemDefault()) }

    companion object {
        /**
         * Same id means the same notice; equal content means nothing to redraw.
         */
        @JvmField
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Notice>() {
            override fun areItemsTheSame(oldItem: Notice, newItem: Notice) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: Notice, newItem: Notice) = oldItem == newItem
        }
    }
}
