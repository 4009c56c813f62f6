package com.obmenix.ma.android.actions.IssueDetail

import com.obmenix.ma.android.actions.StartActivity
import com.obmenix.ma.android.actions.UIAction

/**
 * Opens the about screen.
 */
class LaunchAboutActivity : UIAction(), StartActivity
