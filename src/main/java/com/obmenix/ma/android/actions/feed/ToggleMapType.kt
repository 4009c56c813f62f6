/*
 * Presenter action with no data, so every use shares one object.
 */
package com.obmenix.ma.android.actions.feed

import com.obmenix.ma.android.actions.PresenterAction

object ToggleMapType : PresenterAction()
