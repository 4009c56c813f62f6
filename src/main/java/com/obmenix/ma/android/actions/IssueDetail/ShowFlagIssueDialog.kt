package com.obmenix.ma.android.actions.IssueDetail

import com.obmenix.ma.android.actions.UIAction

/**
 * Asks the view to show the flag dialog for the issue with this id.
 */
data class ShowFlagIssueDialog(val issueId: Int) : UIAction()
