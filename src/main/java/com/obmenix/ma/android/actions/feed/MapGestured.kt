/*
 * UI action carrying a LatLng and map bounds; the bounds may be null, so consumers must handle
 * their absence.
 */
package com.obmenix.ma.android.actions.feed

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.obmenix.ma.android.actions.UIAction

data class MapGestured(val latlng: LatLng, val latLngBounds: LatLngBounds?) : UIAction()
