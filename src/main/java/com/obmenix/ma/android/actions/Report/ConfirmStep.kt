package com.obmenix.ma.android.actions.Report

import com.obmenix.ma.android.actions.InteractorAction
import com.obmenix.ma.android.report.ReportState

/**
 * The user is done with step: the draft is checked for it before moving on.
 */
data class ConfirmStep(val step: ReportState.Step) : InteractorAction()
