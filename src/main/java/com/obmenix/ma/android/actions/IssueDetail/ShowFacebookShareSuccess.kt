package com.obmenix.ma.android.actions.IssueDetail

import com.obmenix.ma.android.actions.UIAction

/**
 * An issue was shared on Facebook.
 */
object ShowFacebookShareSuccess : UIAction()
