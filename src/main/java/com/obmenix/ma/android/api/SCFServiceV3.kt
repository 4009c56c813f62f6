/*
 * Retrofit interface for the bulletin boards around a point, returned as a JSON:API Document, in
 * an RxJava form and a coroutine form.
 */
package com.obmenix.ma.android.api

import io.reactivex.Single

import moe.banana.jsonapi2.Document

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface SCFServiceV3 {
    @GET("api/v3/bulletin_boards")
    fun bulletinBoards(
        @Query("filter[point]")
        point: String
    ): Single<Response<Document>>

    /**
     * Suspending twin of bulletinBoards: call it from a coroutine; it returns the Response
     * directly.
     */
    @GET("api/v3/bulletin_boards")
    suspend fun bulletinBoardsFlow(
        @Query("filter[point]")
        point: String
    ): Response<Document>

}
