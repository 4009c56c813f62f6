/*
 * Holds one membership record read from JSON through Gson, with each snake_case key bound to a
 * Kotlin property. A membership links a User to an Organization and carries the role, status,
 * issue and work-order assignability flags, lists of scoped request-type and zone ids, and related
 * URLs.
 */
package com.obmenix.ma.android.objects

import com.google.gson.annotations.SerializedName
import com.obmenix.ma.android.api.objects.Organization

/**
 * Every parameter has a default, so Kotlin also generates a parameterless constructor. Gson can
 * use that constructor, which leaves any key missing from the JSON at its default value.
 */
data class Membership(

        @SerializedName("id")
        val id: Int = 0,

        @SerializedName("access_limited")
        val accessLimited: Boolean = false,

        @SerializedName("account_admin")
        val accountAdmin: Boolean = false,

        @SerializedName("assignments_url")
        val assignmentsUrl: String? = "",

        @SerializedName("handle")
        val handle: String? = "",

        @SerializedName("is_issue_assignable")
        val isIssueAssignable: Boolean = false,

        @SerializedName("is_work_order_assignable")
        val isWorkOrderAssignable: Boolean = false,

        @SerializedName("organization_url")
        val organizationUrl: String = "",

        @SerializedName("resend_invite_email_url")
        val resendInviteEmailUrl: String = "",

        @SerializedName("restrictions_url")
        val restrictionsUrl: String = "",

        @SerializedName("role")
        val role: String = "",

        @SerializedName("scoped_request_type_ids")
        val scopedRequestTypeIds: List<Int> = listOf(),

        @SerializedName("scoped_zone_ids")
        val scopedZoneIds: List<Int> = listOf(),

        @SerializedName("status")
        val status: String = "",

        @SerializedName("url")
        val url: String = "",

        @SerializedName("user")
        val user: User = User(),

        @SerializedName("user_details_url")
        val userDetailsUrl: String = "",

        @SerializedName("organization")
        val organization:Organization = Organization()
)
