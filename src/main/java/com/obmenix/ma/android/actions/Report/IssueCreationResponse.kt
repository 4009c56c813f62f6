package com.obmenix.ma.android.actions.Report

import com.obmenix.ma.android.actions.InteractorAction
import com.obmenix.ma.android.actions.Message
import com.obmenix.ma.android.objects.Issue

/**
 * The outcome of submitting a report: the created issue, or the message telling why it failed.
 */
data class IssueCreationResponse(val issue: Issue? = null, val error: Message? = null) : InteractorAction()
