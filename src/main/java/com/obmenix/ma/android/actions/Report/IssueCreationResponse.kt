package com.obmenix.ma.android.actions.Report

import com.obmenix.ma.android.actions.UIAction
import com.obmenix.ma.android.actions.Message
import com.obmenix.ma.android.objects.Issue

/**
 * The outcome of submitting a report, for the screen to act on: the created issue, or the message
 * telling why it failed.
 */
data class IssueCreationResponse(val issue: Issue? = null, val error: Message? = null) : UIAction()
