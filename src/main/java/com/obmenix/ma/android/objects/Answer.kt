package com.obmenix.ma.android.objects

import com.google.gson.annotations.SerializedName

/**
 * One choice of a multiple-choice question. JSON: {"key" (the value sent), "name" (shown)}.
 */
data class Answer(

        @SerializedName("key")
        val answer: String = "",

        @SerializedName("name")
        val displayText: String = ""
)
