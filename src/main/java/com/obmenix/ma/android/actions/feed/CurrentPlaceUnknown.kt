/*
 * Presenter action carrying one placeUnknown flag, compared by value as a data class.
 */
package com.obmenix.ma.android.actions.feed

import com.obmenix.ma.android.actions.PresenterAction

data class CurrentPlaceUnknown(val placeUnknown: Boolean) : PresenterAction()
