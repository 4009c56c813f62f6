/*
 * Holds the filter screens' whole state as two slices: the core slice shared with other screens
 * and the filter being edited. Each lens reads one slice and writes it back by copying the state,
 * leaving the other slice as it is, so each machine sees only its own slice. reducer combines
 * CoreMachine on the core slice with FilterMachine on the filter slice into one machine over the
 * whole state.
 */
package com.obmenix.ma.android.issues.filter

import com.obmenix.ma.android.actions.PresenterAction
import com.obmenix.ma.android.data.SearchFilterRepository
import com.obmenix.ma.android.login.AuthManagerHelper
import com.obmenix.ma.android.rxbase.CoreMachine
import com.obmenix.ma.android.rxbase.ReduxMachine
import com.obmenix.ma.android.util.functional.Lens
import org.threeten.bp.LocalDate

/**
 * State of the filter screens: the shared core slice and the filter being edited.
 */
data class FilterIssuesState(
    val base: CoreMachine.CoreState = CoreMachine.CoreState(),
    val filterState: FilterMachine.FilterState = FilterMachine.FilterState()
) {
    companion object {
        val baseLens = Lens(
            { a: FilterIssuesState -> a.base },
            { a: FilterIssuesState, b: CoreMachine.CoreState -> a.copy(base = b) }
        )

        val filterLens = Lens(
            { a: FilterIssuesState -> a.filterState },
            { a: FilterIssuesState, b: FilterMachine.FilterState -> a.copy(filterState = b) }
        )

        /**
         * today is passed as a function, so each quick date button reads the date at the moment
         * its action is reduced.
         */
        fun reducer(
            searchFilterRepository: SearchFilterRepository,
            filterIssuesRepository: FilterIssuesRepository,
            authManagerHelper: AuthManagerHelper,
            today: () -> LocalDate
        ): ReduxMachine<FilterIssuesState, PresenterAction> = CoreMachine(baseLens)
            .compose(
                FilterMachine(
                    searchFilterRepository,
                    filterIssuesRepository,
                    authManagerHelper,
                    today,
                    filterLens
                )
            )
    }
}
