/*
 * Exposes slices of the store's ObmenixState as LiveData and turns the state's single event into a
 * one-shot UI event. Property initializers run before init, so uiEvents and the LiveData fields
 * already exist when init dispatches the three observe actions.
 */
package com.obmenix.ma.android

import androidx.lifecycle.LiveData
import com.obmenix.ma.android.actions.PresenterAction
import com.obmenix.ma.android.actions.UIAction
import com.obmenix.ma.android.actions.feed.ObserveLabel
import com.obmenix.ma.android.actions.feed.ObservePlaceLabel
import com.obmenix.ma.android.livedata.SingleLiveEvent
import com.obmenix.ma.android.membership.MembershipMachine
import com.obmenix.ma.android.rxbase.ReduxStore
import com.obmenix.ma.android.rxbase.ReduxViewModel
import com.obmenix.ma.android.util.machine.LabelMachine
import javax.inject.Inject

class ObmenixViewModel @Inject constructor(
    store: ReduxStore<ObmenixState, PresenterAction>
) : ReduxViewModel<ObmenixState, PresenterAction>(store) {

    val uiEvents: SingleLiveEvent<UIAction?> = SingleLiveEvent()

    val busyStateLiveData: LiveData<Int> =
        liveDataLens(ObmenixState.busyLens)

    val obmenixLiveData: LiveData<ObmenixMachine.ObmenixActivityState> =
        liveDataLens(ObmenixState.obmenixLens)

    val labelLiveData: LiveData<LabelMachine.LabelState> =
        liveDataLens(ObmenixState.labelMachineLens)

    init {
        dispatch(MembershipMachine.Actions.ObserveSession)
        dispatch(ObservePlaceLabel)
        dispatch(ObserveLabel)
    }

    /**
     * Reads the previous event before super.publish runs, then compares by reference.
     * Re-publishing a state that carries the same event instance does not fire it again, while a
     * new instance fires even if it is equal to the old one.
     */
    override fun publish(state: ObmenixState) {

        val old = uiEvents.value
        super.publish(state)

        // emit the single event only when it is a different instance
        if (state.base.singleEvent !== old) {
            uiEvents.value = state.base.singleEvent
        }
    }
}
