package com.obmenix.ma.android.objects

import com.google.gson.annotations.SerializedName

/**
 * The signed-in user or any other person the API names (reporter, assignee, commenter, member).
 * JSON: {"id", "name", "email", "avatar_square_image_url", "can_acknowledge", "memberships": [..],
 * "manage_account_url", "user_links": {"edit_profile_url"}}. Every field has a default, so an
 * absent key leaves it at that default.
 */
data class User(

        @SerializedName("id")
        val id: Int = 0,

        @SerializedName("name")
        val name: String? = "",

        @SerializedName("email")
        val email: String? = "",

        @SerializedName("avatar_square_image_url")
        val avatarSquareImageUrl: String? = null,

        @SerializedName("can_acknowledge")
        val canAcknowledge: Boolean = false,

        @SerializedName("memberships")
        val memberships: List<Membership> = listOf(),

        @SerializedName("manage_account_url")
        val manageAccountUrl: String = "",

        @SerializedName("user_links")
        val userLinks: UserLinks = UserLinks()
) {
    data class UserLinks(
            @SerializedName("edit_profile_url")
            val editProfileUrl: String? = null
    )
}
