/*
 * Holds two fixed map coordinates as LatLng values, exposed as static fields for Java callers.
 */
package com.obmenix.ma.android.constants

import com.google.android.gms.maps.model.LatLng

object BaseLocationConstants {
    @JvmField
    val  US_CENTER_LATLNG = LatLng(39.707187, -100.458984)
    @JvmField
    val NEW_HAVEN_LATLNG = LatLng(41.3083, -72.9279)
}
