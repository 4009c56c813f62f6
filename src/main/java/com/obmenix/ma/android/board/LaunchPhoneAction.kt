/*
 * UI event to launch url through the phone, holding a board state to return to.
 */
package com.obmenix.ma.android.board

data class LaunchPhoneAction (val url: String, override val returnState: BoardState) : UiEvent
