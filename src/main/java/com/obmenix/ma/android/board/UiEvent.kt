/*
 * State subtype for UI requests, where each one carries a BoardState to return to.
 */
package com.obmenix.ma.android.board

sealed interface UiEvent: State {
    val returnState: BoardState
}
