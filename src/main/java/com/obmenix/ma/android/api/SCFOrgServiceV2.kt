/*
 * Retrofit interface that fetches issue lists from a full URL supplied by the caller. It can ask
 * either around a point or inside a bounding box, with the page size given by the caller.
 */
package com.obmenix.ma.android.api

import com.obmenix.ma.android.api.objects.IssuesResponse

import io.reactivex.Single

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface SCFOrgServiceV2 {
    /**
     * The params values are sent already encoded, so callers must percent-encode them; lat, lng
     * and per_page are encoded by Retrofit.
     */
    @GET
    fun issueList(
        @Url url: String,
        @QueryMap(encoded = true) params: Map<String, String>,
        @Query("lat") lat: String, @Query("lng") lng: String,
        @Query("per_page") per_page: Int
    ): Single<Response<IssuesResponse>>

    /**
     * The box is given by its minimum and maximum corners as strings, so the coordinate format is
     * whatever the caller passes.
     */
    @GET
    fun issuesListBounds(
        @Url url: String,
        @QueryMap(encoded = true) params: Map<String, String>,
        @Query("min_lat") min_lat: String, @Query("min_lng") min_lng: String,
        @Query("max_lat") max_lat: String, @Query("max_lng") max_lng: String,
        @Query("per_page") per_page: Int
    ): Single<Response<IssuesResponse>>
}
