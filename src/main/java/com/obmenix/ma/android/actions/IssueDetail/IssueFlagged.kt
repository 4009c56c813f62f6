package com.obmenix.ma.android.actions.IssueDetail

import com.obmenix.ma.android.actions.InteractorAction

/**
 * The user flagged the shown issue with this message.
 */
data class IssueFlagged(val message: String) : InteractorAction()
