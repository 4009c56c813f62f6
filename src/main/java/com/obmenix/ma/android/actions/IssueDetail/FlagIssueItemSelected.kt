package com.obmenix.ma.android.actions.IssueDetail

import com.obmenix.ma.android.actions.InteractorAction

/**
 * The flag item of the issue's menu was chosen.
 */
object FlagIssueItemSelected : InteractorAction()
