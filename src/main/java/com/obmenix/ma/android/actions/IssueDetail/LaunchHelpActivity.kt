package com.obmenix.ma.android.actions.IssueDetail

import com.obmenix.ma.android.actions.StartActivity
import com.obmenix.ma.android.actions.UIAction

/**
 * Opens the help screen.
 */
class LaunchHelpActivity : UIAction(), StartActivity
