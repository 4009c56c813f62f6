package com.obmenix.ma.android.actions.IssueDetail

import com.obmenix.ma.android.actions.UIAction

/**
 * A flag could not be sent.
 */
object ShowFlagFailure : UIAction()
