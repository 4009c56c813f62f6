/*
 * State entered on ChangeEnv while authenticated, and left on ReturnFromLogout.
 */
package com.obmenix.ma.android.about

data object LaunchLogoutBrowser : AboutState()
