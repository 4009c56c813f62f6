/*
 * Declares Retrofit calls to the ArcGIS World geocoding server: candidate lookup by text and magic
 * key, reverse geocoding of a location, and address suggestions for typed text. Each call returns
 * an RxJava Single of a response type from the actions package and needs a token, while the format
 * parameter defaults to JSON.
 */
package com.obmenix.ma.android.arcgis

import com.obmenix.ma.android.actions.CandidateResponse
import com.obmenix.ma.android.actions.ReverseGeocodeResponse
import com.obmenix.ma.android.actions.SuggestionResponse

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Query

interface ArcGisService {

    @GET("/arcgis/rest/services/World/GeocodeServer/findAddressCandidates")
    fun geocode(
            @Query("f") format: String = "json",
            @Query("magicKey") magicKey: String,
            @Query("text") text: String,
            @Query("token") token: String
    ): Single<CandidateResponse>

    /**
     * Results are returned in spatial reference 4326 (WGS84 latitude and longitude), and only the
     * listed feature types are matched.
     */
    @GET("/arcgis/rest/services/World/GeocodeServer/reverseGeocode")
    fun reverseGeocode(
            @Query("f") format: String = "json",
            @Query("location") location: String,
            @Query("preferredLabelValues") preferredLabelValues: String = "localCity",
            @Query("outSr") outSr: String = "4326",
            @Query("featureTypes") featureTypes: String = "StreetInt,StreetAddress,StreetName,PointAddress,DistanceMarker,Locality,Postal",
            @Query("token") token: String
    ): Single<ReverseGeocodeResponse>

    /**
     * No more than five suggestions are requested unless the caller passes another count.
     */
    @GET("/arcgis/rest/services/World/GeocodeServer/suggest")
    fun addressSuggestion(
            @Query("f") format: String = "json",
            @Query("maxSuggestions") maxSuggestions: Int = 5,
            @Query("text") text: String,
            @Query("token") token: String
    ): Single<SuggestionResponse>
}
