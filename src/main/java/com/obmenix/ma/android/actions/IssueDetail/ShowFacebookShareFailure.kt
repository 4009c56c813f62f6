package com.obmenix.ma.android.actions.IssueDetail

import com.obmenix.ma.android.actions.UIAction

/**
 * Sharing on Facebook failed with this message.
 */
data class ShowFacebookShareFailure(val message: String) : UIAction()
