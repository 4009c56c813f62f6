package com.obmenix.ma.android.actions.IssueDetail

import com.obmenix.ma.android.actions.InteractorAction

/**
 * The membership menu item was chosen.
 */
object MembershipButtonClicked : InteractorAction()
