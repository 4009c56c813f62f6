package com.obmenix.ma.android.actions

/**
 * Order matters: views index snackbar lengths by ordinal (short, long, indefinite).
 */
enum class SnackBarDuration {
    SHORT, LONG, INDEFINITE
}

/**
 * Shows a snackbar with message, or else with the string resource messageId.
 */
data class SnackBarEvent(
    val message: String? = null,
    val messageId: Int = 0,
    val length: SnackBarDuration = SnackBarDuration.LONG
) : UIAction()
