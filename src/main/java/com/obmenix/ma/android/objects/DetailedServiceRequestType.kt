package com.obmenix.ma.android.objects

import com.google.gson.annotations.SerializedName

/**
 * A report category with the questions a report in it asks. JSON: {"id", "title", "organization",
 * "permit_anonymous_reporting", "permit_guest_reporting", "questions": [Question]}.
 */
data class DetailedServiceRequestType(

        @SerializedName("id")
        val id: String = "",

        @SerializedName("title")
        val title: String = "",

        @SerializedName("organization")
        val organization: String = "",

        @SerializedName("permit_anonymous_reporting")
        val permitAnonymousReporting: Boolean = false,

        @SerializedName("permit_guest_reporting")
        val permitGuestReporting: Boolean = false,

        @SerializedName("questions")
        val questions: List<Question> = listOf()
)
