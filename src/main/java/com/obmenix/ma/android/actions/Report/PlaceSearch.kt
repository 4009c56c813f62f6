/*
 * Interactor action pairing a place search query with a map coordinate.
 */
package com.obmenix.ma.android.actions.Report

import com.google.android.gms.maps.model.LatLng
import com.obmenix.ma.android.actions.InteractorAction

/**
 * Because query is internal, only code in this module can read it.
 */
data class PlaceSearch(internal val query: String, val latLng: LatLng) : InteractorAction()
