/*
 * UI event to start a new request, holding a board state to return to.
 */
package com.obmenix.ma.android.board

data class LaunchNewRequestAction(override val returnState: BoardState) : UiEvent
