package com.obmenix.ma.android.objects

import com.google.gson.annotations.SerializedName

/**
 * An OAuth access token. JSON / redirect parameters: "access_token", "token_type" (e.g. "Bearer").
 */
data class AccessToken(
        @SerializedName("access_token")
        val accessToken: String = "",

        @SerializedName("token_type")
        val tokenType: String = ""
)
