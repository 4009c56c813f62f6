package com.obmenix.ma.android.actions.IssueDetail

import com.obmenix.ma.android.actions.PresenterAction

/**
 * Collapses the staff section.
 */
object GovShowLessClicked : PresenterAction()
