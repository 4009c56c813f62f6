package com.obmenix.ma.android.report

/**
 * lowVisibility: the address search covers the location map.
 */
data class UiState(val lowVisibility: Boolean = false)
