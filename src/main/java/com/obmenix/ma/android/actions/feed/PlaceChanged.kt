/*
 * Presenter action carrying a non-null LatLng, compared by value as a data class.
 */
package com.obmenix.ma.android.actions.feed

import com.google.android.gms.maps.model.LatLng
import com.obmenix.ma.android.actions.PresenterAction

data class PlaceChanged(val latLng: LatLng) : PresenterAction()
