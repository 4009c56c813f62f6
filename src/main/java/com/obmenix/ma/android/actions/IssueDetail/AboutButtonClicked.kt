package com.obmenix.ma.android.actions.IssueDetail

import com.obmenix.ma.android.actions.InteractorAction

/**
 * The about menu item was chosen.
 */
object AboutButtonClicked : InteractorAction()
