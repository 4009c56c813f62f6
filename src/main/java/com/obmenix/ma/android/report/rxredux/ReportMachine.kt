/*
 * Plugs an injected reducer and effects holder into the generic redux machine for report state, so
 * each presenter action is reduced by the reducer and side effects come from the holder.
 */
package com.obmenix.ma.android.report.rxredux

import com.obmenix.ma.android.actions.PresenterAction
import com.obmenix.ma.android.report.ReportState
import com.obmenix.ma.android.rxbase.ReduxMachine

class ReportMachine(
    private val reportReducer: ReduxReducer<ReportState, PresenterAction>,
    private val reportEffects: ReduxEffects<ReportState, PresenterAction>) : ReduxMachine<ReportState, PresenterAction>() {
    override fun reduce(state: ReportState, action: PresenterAction) = reportReducer.reduce(state, action)
    override fun sideEffects() = reportEffects.effects
}
