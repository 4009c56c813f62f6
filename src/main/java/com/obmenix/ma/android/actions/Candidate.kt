/*
 * Address candidate with a location; latLng() reads location y as latitude and x as longitude to
 * build a map LatLng.
 */
package com.obmenix.ma.android.actions

import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.SerializedName

data class Candidate(
    val address: String,
    @SerializedName("location")
    val location: LocationLatLng
){
    fun latLng() = LatLng(location.y, location.x)
}
