/*
 * UI event to open url in a browser, holding a board state to return to.
 */
package com.obmenix.ma.android.board

 data class LaunchBrowserAction(val url: String, override val returnState: BoardState) : UiEvent
