package com.obmenix.ma.android.util

import android.location.Location
import com.google.android.gms.maps.model.LatLng

/**
 * Conversions and distances between locations.
 */
object LocationUtils {

    fun latLng(location: Location): LatLng = LatLng(location.latitude, location.longitude)

    /**
     * True when a and b are at most meters apart; false if either is missing.
     */
    fun within(a: LatLng?, b: LatLng?, meters: Int): Boolean {
        if (a == null || b == null) return false
        return a.toLocation.distanceTo(b.toLocation) <= meters
    }
}

val LatLng.toLocation: Location
    get() = Location("").also {
        it.latitude = latitude
        it.longitude = longitude
    }

/**
 * The point 0,0 ("null island") stands for no location: it, and null, become default.
 */
fun LatLng?.replaceNullIsland(default: LatLng): LatLng =
    if (this == null || (latitude == 0.0 && longitude == 0.0)) default else this
