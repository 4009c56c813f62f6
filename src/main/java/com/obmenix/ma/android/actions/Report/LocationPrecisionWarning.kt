package com.obmenix.ma.android.actions.Report

import com.google.android.gms.maps.model.LatLng
import com.obmenix.ma.android.actions.InteractorAction

/**
 * Shows or hides the warning that the location at point is too coarse.
 */
data class LocationPrecisionWarning(val visible: Boolean, val point: LatLng? = null) : InteractorAction()
