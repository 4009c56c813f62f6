package com.obmenix.ma.android.board

/**
 * Loading the boards failed with message; shown once, then the place is treated as unknown.
 */
data class ErrorMessage(val message: String) : State
