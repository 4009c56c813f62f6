package com.obmenix.ma.android.issues.filter

import androidx.lifecycle.LiveData
import com.obmenix.ma.android.actions.PresenterAction
import com.obmenix.ma.android.actions.UIAction
import com.obmenix.ma.android.livedata.SingleLiveEvent
import com.obmenix.ma.android.rxbase.ReduxStore
import com.obmenix.ma.android.rxbase.ReduxViewModel
import javax.inject.Inject

/**
 * Shared by the filter activity and all its filter fragments (activity scoped).
 */
class FilterIssuesViewModel @Inject constructor(
    store: ReduxStore<FilterIssuesState, PresenterAction>
) : ReduxViewModel<FilterIssuesState, PresenterAction>(store) {

    val uiEvents: SingleLiveEvent<UIAction> = SingleLiveEvent()

    val filterIssuesLiveData: LiveData<FilterMachine.FilterState> =
        liveDataLens(FilterIssuesState.filterLens)

    init {
        dispatch(FilterMachine.Actions.Load)
    }

    override fun publish(state: FilterIssuesState) {
        // Identity check: a single event is shown once, not again for each later state that
        // still carries it.
        val old = uiEvents.value
        super.publish(state)
        if (state.base.singleEvent != null && state.base.singleEvent !== old) {
            uiEvents.value = state.base.singleEvent
        }
    }
}
