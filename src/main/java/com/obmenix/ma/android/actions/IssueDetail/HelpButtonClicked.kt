package com.obmenix.ma.android.actions.IssueDetail

import com.obmenix.ma.android.actions.InteractorAction

/**
 * The help menu item was chosen.
 */
object HelpButtonClicked : InteractorAction()
