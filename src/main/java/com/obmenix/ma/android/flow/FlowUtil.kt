/*
 * On entering the state, it swaps the state for the returnState carried by the snapshot, which
 * must be a UiEvent.
 */
package com.obmenix.ma.android.flow

import com.freeletics.flowredux.dsl.InStateBuilderBlock
import com.obmenix.ma.android.actions.PresenterAction
import com.obmenix.ma.android.board.State
import com.obmenix.ma.android.board.UiEvent

fun <T: UiEvent> InStateBuilderBlock<T, State, PresenterAction>.launchUi() = onEnter {
  it.override {
    (it.snapshot as UiEvent).returnState }
}
