/*
 * Implements the geocoder repository by forwarding reverse-geocode, suggestion and detail requests
 * to ArcGisService. Each request carries the ArcGIS token, read from the options at call time. It
 * also resolves one current position from the location forwarder, falling back to the place
 * provider's starting location.
 */
package com.obmenix.ma.android.location

import com.google.android.gms.maps.model.LatLng
import com.obmenix.ma.android.actions.CandidateResponse
import com.obmenix.ma.android.actions.ReverseGeocodeResponse
import com.obmenix.ma.android.actions.SuggestionResponse
import com.obmenix.ma.android.arcgis.ArcGisService
import com.obmenix.ma.android.providers.OptionsProvider
import com.obmenix.ma.android.providers.PlaceProvider
import com.obmenix.ma.android.wrappers.RxLocationForwarder

import io.reactivex.Maybe
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

/**
 * Concrete implementation of [GeocoderRepository]
 */
class GeocoderRepositoryImpl @Inject
constructor(private val arcGisService: ArcGisService,
            private val rxLocationForwarder: RxLocationForwarder,
            val placeProvider: PlaceProvider,
            val optionsProvider: OptionsProvider) : GeocoderRepository {

  override fun reverseGeocode(query: Geo.Point): Single<ReverseGeocodeResponse> {
    // ArcGIS expects longitude first, so a point with lat 40.0 and lng -74.0 is sent as
    // "-74.0,40.0".
    return arcGisService.reverseGeocode(location = "${query.lng},${query.lat}",
        token = optionsProvider.options.arcgisToken)
  }

  override fun locationMaybe(scheduler: Scheduler): Maybe<Geo.Point> {

    // The starting location is read when this method is called, not when the Maybe is subscribed
    // to.
    val noLocationUseStartingPosition = Maybe.just(Geo.point(placeProvider.getStartingLocation()))

    val currentLocationOnStartup = rxLocationForwarder.location(scheduler)
        .observeOn(Schedulers.io())

    // An error from the forwarder becomes the starting point. An empty completion moves concat on
    // to the fallback. firstElement keeps only the first point emitted.
    val location = Maybe.concat(currentLocationOnStartup.onErrorResumeNext { _: Throwable -> noLocationUseStartingPosition },
        noLocationUseStartingPosition)
        .firstElement()
    return location
  }

  override fun placeSuggestions(query: String, latLng: LatLng): Single<SuggestionResponse> {
    return arcGisService.addressSuggestion(text = query, token = optionsProvider.options.arcgisToken)
        .flatMap { suggestionResponse ->
          if (suggestionResponse.suggestions == null) Single.just(SuggestionResponse(emptyList())) else Single.just(suggestionResponse) }
  }

  override fun placeDetails(text: String, magicKey: String): Single<CandidateResponse> {
    return arcGisService.geocode(magicKey = magicKey, text = text, token = optionsProvider.options.arcgisToken)
  }

  companion object {
    private const val TAG = "GeocoderRepositoryImpl"

    const val ZOOM_START = 70000.0
    const val ZOOM_GEOCODE = 50000.0
    const val ZOOM_ACCURACY_THRESHOLD = 11000.0
    const val ZOOM_ACCURACY_ZOOM = 10000.0

    /**
     * Length of time between location updates and number of updates received
     */
    const val LOCATION_UPDATE_INTERVAL = 5000L
    const val NUMBER_LOCATION_UPDATES = 1

  }
}
