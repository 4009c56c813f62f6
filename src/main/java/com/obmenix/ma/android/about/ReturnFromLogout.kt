/*
 * Action that moves LaunchLogoutBrowser to RestartApp, with no effect in other states.
 */
package com.obmenix.ma.android.about

import com.obmenix.ma.android.actions.PresenterAction

object ReturnFromLogout : PresenterAction()
