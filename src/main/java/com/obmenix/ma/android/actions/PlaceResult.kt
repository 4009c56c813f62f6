/*
 * Presenter action for a resolved place with id, coordinates, address and attribution. Zoom
 * defaults to Geo.ZOOM, address components to empty, and the type to Unknown.
 */
package com.obmenix.ma.android.actions

import com.google.android.gms.maps.model.LatLng
import com.obmenix.ma.android.location.Geo
import com.obmenix.ma.android.location.GeoAddress

data class PlaceResult(val id: String,
                        val latLng: LatLng,
                        val zoom: Double = Geo.ZOOM,
                        val address: String,
                        val addressComponents: GeoAddress = GeoAddress(),
                        val attribution: String?,
                        val type: AddressType = AddressType.Unknown
) : PresenterAction()
