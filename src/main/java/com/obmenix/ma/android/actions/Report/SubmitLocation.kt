/*
 * Interactor action bundling a submitted point with its source, zoom, address data and transaction
 * id. Only location, source and addressList lack defaults.
 */
package com.obmenix.ma.android.actions.Report

import com.google.android.gms.maps.model.LatLng
import com.obmenix.ma.android.actions.AddressHint
import com.obmenix.ma.android.actions.AddressType
import com.obmenix.ma.android.actions.InteractorAction
import com.obmenix.ma.android.location.Geo
import com.obmenix.ma.android.location.GeoAddress

data class SubmitLocation(val location: Geo.Point,
                          val source: LocationSource,
                          val zoom: Double = Geo.ZOOM,
                          val address: String = "",
                          val addressComponents: GeoAddress = GeoAddress(),
                          val attribution: String? = null,
                          val transactionId: Int = 0,
                          val clearLocation: Boolean = false,
                          val addressList: List<GeoAddress>,
                          val addressHint: AddressHint = AddressHint.None,
                          val addressType: AddressType = AddressType.Unknown) : InteractorAction() {

  /**
   * Computed from location via Geo.latLng on each read, so it is never stored separately.
   */
  val latLng: LatLng
    get() = Geo.latLng(location)

  /**
   * Labels are lowercase tags that do not always match the constant names: Gps maps to "location"
   * and Place to "address".
   */
  enum class LocationSource(val label: String) {
    Map("map"),
    Image("image"),
    Gps("location"),
    Place("address"),
    Default("default");
  }

  // Map and GPS locations only apply to the transaction they were issued for
  fun isValidForTransaction(otherId: Int): Boolean {
    // For example, a Map location with transactionId 3 passes for 3 but fails for 4, while an
    // Image one passes for both.
    return when (source) {
      LocationSource.Map -> otherId == transactionId
      LocationSource.Gps -> otherId == transactionId
      else               -> true
    }
  }
}
