package com.obmenix.ma.android.actions.IssueDetail

import com.obmenix.ma.android.actions.PresenterAction

/**
 * Collapses the reporter's section.
 */
object CitizenShowLessClicked : PresenterAction()
