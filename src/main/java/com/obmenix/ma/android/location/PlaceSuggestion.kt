package com.obmenix.ma.android.location

/**
 * A value class of Auto Suggestions and Place Details
 */
data class PlaceSuggestion(
                            val primary: String,
                            val secondary: String? = "",
                            val id: String? = "")
