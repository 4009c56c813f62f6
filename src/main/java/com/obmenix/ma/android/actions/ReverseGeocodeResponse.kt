/*
 * Wraps a decoded reverse-geocode address so it can reach the presenter as an action.
 */
package com.obmenix.ma.android.actions

data class ReverseGeocodeResponse (
    val address: ReverseGeocodeAddress,
) : PresenterAction()
