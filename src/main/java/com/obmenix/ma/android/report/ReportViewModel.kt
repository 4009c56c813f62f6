package com.obmenix.ma.android.report

import androidx.lifecycle.LiveData
import com.obmenix.ma.android.actions.ObserveUser
import com.obmenix.ma.android.actions.PresenterAction
import com.obmenix.ma.android.actions.UIAction
import com.obmenix.ma.android.livedata.SingleLiveEvent
import com.obmenix.ma.android.rxbase.ReduxStore
import com.obmenix.ma.android.rxbase.ReduxViewModel
import com.obmenix.ma.android.util.functional.Lens
import javax.inject.Inject

/**
 * ViewModel of the report screen, shared by the activity and its steps.
 */
class ReportViewModel @Inject constructor(store: ReduxStore<ReportState, PresenterAction>) :
    ReduxViewModel<ReportState, PresenterAction>(store) {

    /**
     * Emits one-time UI events.
     */
    val uiEvents = SingleLiveEvent<UIAction>()

    val reportStateLiveData: LiveData<ReportState> = liveDataLens(Lens(get = { it }, set = { _, s -> s }))

    val busyStateLiveData: LiveData<Int> = liveDataLens(Lens(get = { it.base.busy }, set = { s, busy -> s.copy(base = s.base.copy(busy = busy)) }))

    /**
     * The location step renders its own slice together with the search overlay state.
     */
    val locationStateLiveData: LiveData<Pair<LocationState, UiState>> =
        liveDataLens(Lens(get = { it.locationState to it.uiState }, set = { s, p -> s.copy(locationState = p.first, uiState = p.second) }))

    init {
        dispatch(ObserveUser())
    }

    override fun publish(state: ReportState) {
        val pastEvent = uiEvents.value
        super.publish(state)
        // Only a new event instance is delivered.
        if (state.base.singleEvent !== pastEvent) {
            uiEvents.value = state.base.singleEvent
        }
    }
}
