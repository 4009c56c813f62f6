/*
 * Gson model that reads the matched address from a reply's Match_addr field.
 */
package com.obmenix.ma.android.actions

import com.google.gson.annotations.SerializedName

data class ReverseGeocodeAddress(
    @SerializedName("Match_addr")
    val match_addr: String,
)
