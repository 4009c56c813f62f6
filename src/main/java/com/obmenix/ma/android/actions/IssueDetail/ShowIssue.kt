package com.obmenix.ma.android.actions.IssueDetail

import com.obmenix.ma.android.actions.InteractorAction
import com.obmenix.ma.android.objects.Issue

/**
 * Shows the given issue, as handed to the detail screen, and reloads it.
 */
data class ShowIssue(val issue: Issue) : InteractorAction()
