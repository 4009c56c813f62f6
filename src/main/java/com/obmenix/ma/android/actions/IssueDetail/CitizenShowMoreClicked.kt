package com.obmenix.ma.android.actions.IssueDetail

import com.obmenix.ma.android.actions.PresenterAction

/**
 * Expands the reporter's section.
 */
object CitizenShowMoreClicked : PresenterAction()
