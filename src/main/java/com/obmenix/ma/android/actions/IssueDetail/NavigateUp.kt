package com.obmenix.ma.android.actions.IssueDetail

import com.obmenix.ma.android.actions.UIAction

/**
 * Closes the detail screen.
 */
object NavigateUp : UIAction()
