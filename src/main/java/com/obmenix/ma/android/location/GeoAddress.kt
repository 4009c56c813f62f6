package com.obmenix.ma.android.location

import android.os.Bundle

/**
 * Address structure, with field names largely following [android.location.Address]
 */
data class GeoAddress(
        val featureName: String? = null,
        val addressLines: Map<Int, String> = linkedMapOf(),
        val maxAddressLineIndex: Int = -1,
        val region: String? = null,
        val subAdminArea: String? = null,
        val locality: String? = null,
        val subLocality: String? = null,
        val street: String? = null,
        val number: String? = null,
        val premises: String? = null,
        val postalCode: String? = null,
        val countryCode: String? = null,
        val countryName: String? = null,
        val latitude: Double = 0.0,
        val longitude: Double = 0.0,
        val hasLatitude: Boolean = false,
        val hasLongitude: Boolean = false,
        val phone: String? = null,
        val url: String? = null,
        val extras: Bundle? = null) {

    /**
     * Helper to get Geo.Point using lat and lng
     */
    fun getPoint(): Geo.Point {
        // Reads latitude and longitude without checking hasLatitude or hasLongitude, so unset
        // coordinates give a point at 0.0, 0.0.
        return Geo.Point(latitude, longitude)
    }

    /**
     * Helper to get stand alone address text, empty if it can't be built
     */
    fun getSimpleAddress(): String {
        var simpleAddress = ""
        // Only number-format and index errors from building the address turn into an empty string;
        // any other exception still reaches the caller.
        try {
          simpleAddress = SimpleLocation.fromAddress(this).address
        } catch (nfe: NumberFormatException) {
        } catch (ioobe: IndexOutOfBoundsException) {
        }
        return simpleAddress
    }
}
