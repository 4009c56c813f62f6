/*
 * Action handled only in ShowAbout, which leads to logout or a restart.
 */
package com.obmenix.ma.android.about

import com.obmenix.ma.android.actions.PresenterAction

object ChangeEnv : PresenterAction()
