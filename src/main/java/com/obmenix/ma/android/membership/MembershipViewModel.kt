/*
 * Exposes the membership Redux store to the UI: the busy count and the membership slice as
 * LiveData derived through lenses, plus one-off UI events. Creating the view model dispatches
 * ObserveSession once. Each published state forwards base.singleEvent to uiEvents only when it
 * differs from the value last sent.
 */
package com.obmenix.ma.android.membership

import androidx.lifecycle.LiveData
import com.obmenix.ma.android.actions.PresenterAction
import com.obmenix.ma.android.actions.UIAction
import com.obmenix.ma.android.livedata.SingleLiveEvent
import com.obmenix.ma.android.rxbase.ReduxStore
import com.obmenix.ma.android.rxbase.ReduxViewModel
import javax.inject.Inject

class MembershipViewModel @Inject constructor(store: ReduxStore<MembershipState, PresenterAction>) :
        ReduxViewModel<MembershipState, PresenterAction>(store) {

    val uiEvents: SingleLiveEvent<UIAction> = SingleLiveEvent()
    val busyStateLiveData: LiveData<Int> = liveDataLens(MembershipState.busyLens)
    val membershipLiveData : LiveData<MembershipMachine.MembershipMachineState> = liveDataLens(MembershipState.membershipLens)

    init {
        dispatch(MembershipMachine.Actions.ObserveSession)
    }

    override fun publish(state: MembershipState) {
        // Captured before super.publish, so the comparison below is against the previously
        // delivered event and an unchanged singleEvent is not re-emitted on every state update.
        val currentAction = uiEvents.value
        super.publish(state)
        if (state.base.singleEvent != currentAction)
            uiEvents.value = state.base.singleEvent
    }

}
