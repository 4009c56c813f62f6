package com.obmenix.ma.android.actions.IssueDetail

import com.obmenix.ma.android.actions.PresenterAction

/**
 * Opens (true) or closes (false) the comment form.
 */
data class ChangeCommentFormState(val isOpen: Boolean) : PresenterAction()
