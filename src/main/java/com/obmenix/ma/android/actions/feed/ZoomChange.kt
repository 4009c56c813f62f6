/*
 * Presenter action that carries the new zoom level as a Double.
 */
package com.obmenix.ma.android.actions.feed

import com.obmenix.ma.android.actions.PresenterAction

data class ZoomChange(val zoom: Double): PresenterAction()
