package com.obmenix.ma.android.util.machine

import com.obmenix.ma.android.R
import com.obmenix.ma.android.actions.InteractorAction
import com.obmenix.ma.android.actions.PresenterAction
import com.obmenix.ma.android.actions.feed.LabelNameChanged
import com.obmenix.ma.android.actions.feed.ObserveLabel
import com.obmenix.ma.android.data.LabelRepository
import com.obmenix.ma.android.location.Geo
import com.obmenix.ma.android.location.GeocoderRepository
import com.obmenix.ma.android.rxbase.LensMachine
import com.obmenix.ma.android.util.functional.Lens
import io.reactivex.Observable

/**
 * Keeps the title shown over the main screen: the name of the current place on the Place and
 * Issues tabs, the tab's own name on the others.
 */
class LabelMachine<T>(
    private val geocoderRepository: GeocoderRepository,
    private val labelRepository: LabelRepository,
    override val lens: Lens<T, LabelState>
) : LensMachine<T, LabelMachine.LabelState, PresenterAction>(lens) {

    enum class Tab(val titleResId: Int?) {
        Place(null), Issues(null), Notification(R.string.notices), Login(R.string.profile)
    }

    interface Actions {
        /**
         * Names the place at point after the address found there.
         */
        data class SetLabel(val point: Geo.Point) : InteractorAction()

        data class SelectTab(val tab: Tab) : InteractorAction()
    }

    /**
     * label is the place name; tabResId, when set, is shown instead.
     */
    data class LabelState(
        val label: String = "",
        val tab: Tab = Tab.Place
    ) {
        val tabResId: Int?
            get() = tab.titleResId
    }

    override fun focusReduce(state: LabelState, action: PresenterAction): LabelState = when (action) {
        is LabelNameChanged -> state.copy(label = action.name)
        is Actions.SelectTab -> state.copy(tab = action.tab)
        else -> state
    }

    override fun focusEffects(): List<(Observable<PresenterAction>, () -> LabelState) -> Observable<out PresenterAction>> =
        listOf(setLabel, observeLabel)

    /**
     * The address found is stored in the label repository, which observeLabel passes on.
     */
    val setLabel = sideEffectForAction(Actions.SetLabel::class.java) { action, _ ->
        geocoderRepository.reverseGeocode(action.point)
            .doOnSuccess { labelRepository.label = it.address.match_addr }
            .ignoreElement()
            .onErrorComplete()
            .toObservable<PresenterAction>()
    }

    val observeLabel = sideEffectForAction(ObserveLabel::class.java) { _, _ ->
        labelRepository.labelObservable.map<PresenterAction> { LabelNameChanged(it) }
    }
}
