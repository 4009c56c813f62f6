package com.obmenix.ma.android.actions.Report

import com.obmenix.ma.android.actions.InteractorAction
import com.obmenix.ma.android.data.report.Draft
import com.obmenix.ma.android.report.ReportState

/**
 * The answer to ConfirmStep: the draft as checked and the messages for what is wrong in it.
 */
data class AckConfirmStep(
    val step: ReportState.Step,
    val draft: Draft,
    val messages: List<String> = emptyList()
) : InteractorAction()
