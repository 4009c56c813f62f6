package com.obmenix.ma.android.actions.Report

import com.obmenix.ma.android.actions.NavigationAction
import com.obmenix.ma.android.report.ReportState

/**
 * Go straight to step, as from the synopsis.
 */
data class MoveTo(val step: ReportState.Step) : NavigationAction()
