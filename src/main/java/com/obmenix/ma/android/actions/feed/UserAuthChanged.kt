/*
 * Presenter action that carries the new login state as a boolean.
 */
package com.obmenix.ma.android.actions.feed

import com.obmenix.ma.android.actions.PresenterAction

data class UserAuthChanged(val isLoggedIn: Boolean): PresenterAction()
