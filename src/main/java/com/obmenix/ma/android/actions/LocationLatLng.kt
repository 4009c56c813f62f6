package com.obmenix.ma.android.actions

/**
 * A geocoder location: x is the longitude, y the latitude.
 */
data class LocationLatLng(
    val x: Double,
    val y: Double
)
