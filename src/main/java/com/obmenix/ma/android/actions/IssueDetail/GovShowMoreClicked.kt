package com.obmenix.ma.android.actions.IssueDetail

import com.obmenix.ma.android.actions.PresenterAction

/**
 * Expands the staff section.
 */
object GovShowMoreClicked : PresenterAction()
