/*
 * Presenter action that asks for the boards of the given place again.
 */
package com.obmenix.ma.android.board

import com.obmenix.ma.android.actions.PresenterAction
import com.obmenix.ma.android.location.Place

data class RefreshBoards(val place:Place) : PresenterAction()
