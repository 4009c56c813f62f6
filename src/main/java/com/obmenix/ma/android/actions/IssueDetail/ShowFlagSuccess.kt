package com.obmenix.ma.android.actions.IssueDetail

import com.obmenix.ma.android.actions.UIAction

/**
 * A flag was sent.
 */
object ShowFlagSuccess : UIAction()
