package com.obmenix.ma.android.actions.IssueDetail

import com.obmenix.ma.android.actions.InteractorAction

/**
 * The issue's map was asked for.
 */
object MapRequested : InteractorAction()
