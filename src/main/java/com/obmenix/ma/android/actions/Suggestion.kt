/*
 * Gson model for one suggestion, holding its text and its magicKey.
 */
package com.obmenix.ma.android.actions

import com.google.gson.annotations.SerializedName

data class Suggestion (
    val text: String,
    @SerializedName("magicKey")
    val magicKey: String,
)
