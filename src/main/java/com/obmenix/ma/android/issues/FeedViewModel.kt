/*
 * Exposes a ReduxStore of FeedState to views as LiveData slices for the busy count and the issue
 * list state. Each new singleEvent in the core state is republished through a SingleLiveEvent as a
 * one-time UI event.
 */
package com.obmenix.ma.android.issues

import androidx.lifecycle.LiveData

import com.obmenix.ma.android.actions.ObserveUser
import com.obmenix.ma.android.actions.PresenterAction
import com.obmenix.ma.android.actions.UIAction
import com.obmenix.ma.android.actions.feed.ObserveFilterStatus
import com.obmenix.ma.android.actions.feed.ObservePlace
import com.obmenix.ma.android.actions.feed.ObservePlaceLabel
import com.obmenix.ma.android.livedata.SingleLiveEvent
import com.obmenix.ma.android.rxbase.ReduxStore
import com.obmenix.ma.android.rxbase.ReduxViewModel

import javax.inject.Inject

/**
 * ViewModel for the Issues List
 *
 */
class FeedViewModel @Inject constructor(store: ReduxStore<FeedState, PresenterAction>)
  : ReduxViewModel<FeedState, PresenterAction>(store) {

  /**
   * Emits one time UI events
   *
   */
  val uiEvents = SingleLiveEvent<UIAction>()


  val busyStateLiveData: LiveData<Int> =
      liveDataLens(FeedState.busyLens)


  val issueListLiveData: LiveData<IssueListMachine.IssueListState> =
      liveDataLens(FeedState.issueListLens)


  init {
    // These four actions are dispatched as soon as the view model is built, so the store starts
    // observing before any view subscribes.
    dispatch(ObserveUser())
    dispatch(ObservePlace)
    dispatch(ObservePlaceLabel)
    dispatch(ObserveFilterStatus)
  }

  override fun publish(state: FeedState) {

    // The comparison uses the event this method emitted last, read before super.publish pushes the
    // new state out.
    val pastEvent = uiEvents.value

    super.publish(state)

    // identity check: only a new event instance is emitted
    if (state.base.singleEvent !== pastEvent)
      // Because the check uses reference identity, a fresh instance equal to the old one is still
      // emitted, while the same instance carried into later states is not.
      uiEvents.value = state.base.singleEvent
  }

}
