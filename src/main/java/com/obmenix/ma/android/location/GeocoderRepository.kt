package com.obmenix.ma.android.location

import com.google.android.gms.maps.model.LatLng
import com.obmenix.ma.android.actions.CandidateResponse
import com.obmenix.ma.android.actions.ReverseGeocodeResponse
import com.obmenix.ma.android.actions.SuggestionResponse

import io.reactivex.Maybe
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * Lookups return Single, so each subscription gives one response or an error. locationMaybe
 * returns Maybe and, unless a scheduler is passed, requests the location on the computation
 * scheduler.
 */
interface GeocoderRepository {
  /**
   * Reverse geocode a location to an address
   */
  fun reverseGeocode(query: Geo.Point):  Single<ReverseGeocodeResponse>

  /**
   * Provide a single location: if [RxLocationForwarder] does not return one, use the starting location.
   * If [RxLocationForwarder] provides a location, use that one
   */
  fun locationMaybe (scheduler: Scheduler = Schedulers.computation()): Maybe<Geo.Point>

  /**
   * Provide address auto suggestions from a query
   */
  fun placeSuggestions(query: String, latLng: LatLng): Single<SuggestionResponse>

  /**
   * Provide a location from address  auto suggestions
   */
  fun placeDetails(text: String, magicKey: String): Single<CandidateResponse>
}
