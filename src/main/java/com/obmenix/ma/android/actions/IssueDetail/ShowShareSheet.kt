package com.obmenix.ma.android.actions.IssueDetail

import com.obmenix.ma.android.actions.InteractorAction

/**
 * Asks to share the shown issue.
 */
object ShowShareSheet : InteractorAction()
