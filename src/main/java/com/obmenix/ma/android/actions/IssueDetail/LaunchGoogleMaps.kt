package com.obmenix.ma.android.actions.IssueDetail

import com.obmenix.ma.android.actions.UIAction

/**
 * Opens directions to this point in a maps app.
 */
data class LaunchGoogleMaps(val latitude: Double, val longitude: Double) : UIAction()
