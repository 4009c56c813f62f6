/*
 * Retrofit declaration of the issue-tracking REST calls: listing, details, creation, status
 * changes with image parts, comments, votes, flags, assignment, due dates, members, request types
 * and file upload, plus one bulletin-board call. Relative paths resolve against the Retrofit base
 * URL, while @Url methods use whatever URL the caller hands in. Most calls return an RxJava Single
 * of a Retrofit Response, so callers inspect status codes themselves. Three return a Call, three a
 * Single of the bare body, and bulletinBoards suspends.
 */
package com.obmenix.ma.android.api

import com.obmenix.ma.android.api.objects.CommentsResponse
import com.obmenix.ma.android.api.objects.IssueActionResponse
import com.obmenix.ma.android.api.objects.IssuesResponse
import com.obmenix.ma.android.api.objects.MembershipResponse
import com.obmenix.ma.android.api.objects.NoticesResponse
import com.obmenix.ma.android.api.objects.TransientFileResponse
import com.obmenix.ma.android.objects.CannedMessage
import com.obmenix.ma.android.objects.DetailedServiceRequestType
import com.obmenix.ma.android.objects.Geography
import com.obmenix.ma.android.objects.Issue
import com.obmenix.ma.android.objects.Membership
import com.obmenix.ma.android.objects.PaginatedList
import com.obmenix.ma.android.objects.ServiceRequestType
import com.obmenix.ma.android.objects.User

import io.reactivex.Single

import java.util.ArrayList

import moe.banana.jsonapi2.Document

import okhttp3.MultipartBody

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface SCFServiceV2 {
    companion object {
        /**
         * Page size for callers to pass as per_page; the methods here take per_page explicitly.
         */
        const val PER_PAGE = 20
    }

    /**
     * PUT of form fields to a caller-chosen URL; Response<Void> means only the status matters.
     */
    @FormUrlEncoded
    @PUT
    fun assign(
        @Url url: String,
        @Field("assignee_id") assigneeId: String,
        @Field("internal") internal: Boolean
    ): Single<Response<Void>>

    @GET
    fun assignees(@Url url: String): Single<Response<MembershipResponse>>

    /**
     * Same endpoint as SCFServiceV3.bulletinBoardsFlow: suspends and returns the Response
     * directly, so it must be called from a coroutine.
     */
    @GET("api/v3/bulletin_boards")
    suspend fun bulletinBoards(
        @Query("filter[point]")
        point: String
    ): Response<Document>

    @GET
    fun cannedMessages(@Url url: String) : Single<Response<PaginatedList<CannedMessage>>>

    /**
     * Each entry of params becomes its own text part of the multipart body; the issue id fills the
     * path.
     */
    @Multipart
    @POST("api/v2/issues/{issue_id}/comments")
    fun comment(
        @Path("issue_id") id: Int,
        @PartMap params: Map<String, String>
    ): Single<Response<IssueActionResponse>>

    @FormUrlEncoded
    @POST
    fun commentFlag(
        @Url url: String,
        @Field("message")
        message: String
    ): Single<Response<IssueActionResponse>>

    @Multipart
    @POST
    fun commentInternal(
        @Url url: String,
        @PartMap params: Map<String, String>
    ): Single<Response<IssueActionResponse>>

    /**
     * The leading slash resolves from the host root, dropping any path in the base URL; query
     * values are encoded by Retrofit.
     */
    @GET("/api/v2/profile/comments")
    fun commentsByUser(@QueryMap params: Map<String, String>) : Call<CommentsResponse>

    /**
     * Loads all comments of one issue; the id fills the path segment.
     */
    @GET("api/v2/issues/{issue_id}/comments")
    fun commentsOfIssue(@Path("issue_id") issueId: Int) : Single<Response<CommentsResponse>>

    @Multipart
    @POST("api/v2/issues")
    fun createIssueFromMap(
        @PartMap params: Map<String, String>
    ): Single<Response<Issue>>

    @GET
    fun currentUser(@Url url: String) : Single<Response<User>>

    /**
     * The due date string is sent as given in the due_at form field; no formatting happens here.
     */
    @PATCH
    @FormUrlEncoded
    fun dueAt(@Url dueAtUrl: String, @Field("due_at") iso8601: String): Single<Response<Void>>

    @GET
    fun geographies(@Url url: String): Single<Response<PaginatedList<Geography>>>

    /**
     * TODO Rename this to issue from Org
     */
    @GET
    fun getOrgIssue(@Url url: String): Single<Response<Issue>>

    /**
     * Acknowledge, close and open share this shape: images go as prebuilt parts, text fields
     * through params, and an empty list adds no image parts.
     */
    @Multipart
    @POST("api/v2/issues/{issue_id}/acknowledge")
    fun issueAcknowledge(
        @Path("issue_id") id: Int,
        @Part secondaryImages: ArrayList<MultipartBody.Part>,
        @PartMap params: Map<String, String>
    ): Single<Response<IssueActionResponse>>

    @Multipart
    @POST("api/v2/issues/{issue_id}/close")
    fun issueClose(
        @Path("issue_id") id: Int,
        @Part secondaryImages: ArrayList<MultipartBody.Part>,
        @PartMap params: Map<String, String>
    ): Single<Response<IssueActionResponse>>

    /**
     * Posts the flag message as a single form field for the issue in the path.
     */
    @FormUrlEncoded
    @POST("api/v2/issues/{issue_id}/flag")
    fun issueFlag(
        @Path("issue_id") id: Int,
        @Field("message")
        message: String
    ): Single<Response<IssueActionResponse>>

    /**
     * The fixed zoom and details query stays in the path, and params, lat, lng and per_page are
     * appended after it.
     */
    @GET("api/v2/issues?zoom=12&details=true")
    fun issueList(
        @QueryMap(encoded = true)
        params: Map<String, String>,
        @Query("lat") lat: String, @Query("lng") lng: String,
        @Query("per_page") per_page: Int
    ): Single<Response<IssuesResponse>>

    @Multipart
    @POST("api/v2/issues/{issue_id}/open")
    fun issueOpen(
        @Path("issue_id") id: Int,
        @Part secondaryImages: ArrayList<MultipartBody.Part>,
        @PartMap params: Map<String, String>
    ): Single<Response<IssueActionResponse>>

    @GET("api/v2/issues/{id}?details=true")
    fun issueWithDetails(@Path("id") id: Int): Single<Response<Issue>>

    /**
     * Returns a Call, so the caller decides whether to execute it synchronously or enqueue it.
     */
    @GET("api/v2/profile/issues?details=true")
    fun issuesByUser(@QueryMap params: Map<String, String>) : Call<IssuesResponse>

    @GET("api/v2/issues?details=true")
    fun issuesListBounds(
        @QueryMap(encoded = true) params: Map<String, String>,
        @Query("min_lat") min_lat: String, @Query("min_lng") min_lng: String,
        @Query("max_lat") max_lat: String, @Query("max_lng") max_lng: String,
        @Query("per_page") per_page: Int
    ): Single<Response<IssuesResponse>>

    @GET
    fun members(@Url url: String): Single<Response<PaginatedList<Membership>>>

    /**
     * Paging is explicit: the caller passes both the page number and its size.
     */
    @GET("/api/v2/profile/notices")
    fun myNotices(@Query("page") page: Int, @Query("per_page") perPage: Int) : Call<NoticesResponse>

    /**
     * Returns the bare body, so a non-2xx reply errors the Single with an HttpException instead of
     * yielding a Response.
     */
    @GET
    fun potentialDuplicates(@Url url: String, @Query("details") details: Boolean): Single<IssuesResponse>

    @GET
    fun requestType(@Url url: String): Single<DetailedServiceRequestType>

    /**
     * Zones travel as one ids string already joined by the caller, and per_page is a string here.
     */
    @GET("api/v2/issues/new.json")
    fun requestTypes(
        @Query("lat") latitude: Double,
        @Query("lng") longitude: Double,
        @Query("per_page") per_page: String,
        @Query("ids") zones: String
    ): Single<Response<PaginatedList<ServiceRequestType>>>

    /**
     * Overload for a request-type list at a URL given by the caller.
     */
    @GET
    fun requestTypes(
        @Url url: String
    ): Single<Response<PaginatedList<ServiceRequestType>>>

    /**
     * Removes the vote that vote adds on the same path, using DELETE instead of POST.
     */
    @DELETE("api/v2/issues/{issue_id}/vote")
    fun revoke(@Path("issue_id") id: Int): Single<Response<IssueActionResponse>>

    /**
     * The file is one prebuilt multipart part; the body comes back directly, so errors surface as
     * Single errors.
     */
    @Multipart
    @POST("api/v2/transient_files")
    fun uploadFile(@Part file: MultipartBody.Part): Single<TransientFileResponse>

    @POST("api/v2/issues/{issue_id}/vote")
    fun vote(@Path("issue_id") id: Int): Single<Response<IssueActionResponse>>
}
