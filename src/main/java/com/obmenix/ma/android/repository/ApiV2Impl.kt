/*
 * Implements the app's API calls over Retrofit services and turns each HTTP Response into an
 * Either that holds a Message error or a parsed value. Most single calls use the same chain: call
 * a service, apply withRetry(2), apply normalize, then call toEither with the shared Gson.
 * Paginated lists go through nextPage, which requests a page and appends the following page while
 * there is a next-page URL, and then through collectPages, which merges all pages into one list.
 * The issue list queries first read the user session to choose between an organization's issue URL
 * and the general endpoint. boards is the only suspend function, and it reports failures as plain
 * strings.
 */
package com.obmenix.ma.android.repository

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.gson.Gson
import com.obmenix.ma.android.actions.Message
import com.obmenix.ma.android.api.DiscoveryRepo
import com.obmenix.ma.android.api.SCFOrgServiceV2
import com.obmenix.ma.android.api.SCFServiceV2
import com.obmenix.ma.android.api.SCFServiceV3
import com.obmenix.ma.android.api.objects.IssueActionResponse
import com.obmenix.ma.android.api.objects.IssuesResponse
import com.obmenix.ma.android.api.objects.MembershipResponse
import com.obmenix.ma.android.assignment.AssignmentMachine
import com.obmenix.ma.android.board.BulletinBoard
import com.obmenix.ma.android.login.AuthManagerHelper
import com.obmenix.ma.android.net.retrofit.normalize
import com.obmenix.ma.android.net.retrofit.toEither
import com.obmenix.ma.android.net.retrofit.toEitherUnit
import com.obmenix.ma.android.objects.CannedMessage
import com.obmenix.ma.android.objects.CommentV2
import com.obmenix.ma.android.objects.Geography
import com.obmenix.ma.android.objects.Issue
import com.obmenix.ma.android.objects.Membership
import com.obmenix.ma.android.objects.PaginatedList
import com.obmenix.ma.android.objects.ServiceRequestType
import com.obmenix.ma.android.objects.User
import com.obmenix.ma.android.objects.UserSession
import com.obmenix.ma.android.providers.PlaceProvider
import com.obmenix.ma.android.util.Either
import com.obmenix.ma.android.util.eitherError
import com.obmenix.ma.android.util.eitherValue
import com.obmenix.ma.android.util.flatMapRightObservable
import com.obmenix.ma.android.util.withRetry

import io.reactivex.Observable
import io.reactivex.Single

import retrofit2.Response

/**
 * scfServiceV2 serves most calls. scfOrgServiceV2 is used only for organization issue lists,
 * scfServiceV3 only for boards, and discovery only to look up the profile URL.
 */
class ApiV2Impl(
  private val discovery: DiscoveryRepo,
  private val authManagerHelper: AuthManagerHelper,
  val scfServiceV2: SCFServiceV2,
  val scfServiceV3: SCFServiceV3,
  private val scfOrgServiceV2: SCFOrgServiceV2,
  val gson: Gson,
  val placeProvider: PlaceProvider
) : ApiV2 {
  /**
   * The first page is located by coordinates and every later page by its next-page URL, so the
   * first step cannot reuse nextPage and is written out here before handing the rest to nextPage.
   */
  override fun categories(lat: Double, lng: Double): Single<Either<Message, List<ServiceRequestType>>> =
    collectPages(
      categoriesFirstPage(lat, lng).flatMapRightObservable { page: PaginatedList<ServiceRequestType> ->
        if (page.hasNextPageUrl()) {
          // The current page is emitted before the recursive chain, so categories keep page order
          // in the collected list.
          Observable.just<Either<Message, PaginatedList<ServiceRequestType>>>(eitherValue(page))
            .concatWith(nextPage(page.getNextPageUrl()) { url -> categoriesNextPage(url) })
        } else {
          // The last page, which has no next-page URL, ends the stream with a single emission.
          Observable.just<Either<Message, PaginatedList<ServiceRequestType>>>(eitherValue(page))
        }
      })

  /**
   * Fetches the first page of request types for the given coordinates, passing fixed extra
   * arguments to the service.
   */
  fun categoriesFirstPage(lat: Double, lng: Double): Single<Either<Message, PaginatedList<ServiceRequestType>>> =
    scfServiceV2.requestTypes(lat, lng, "100", "")
      .withRetry(2)
      .normalize()
      .toEither(gson)

  /**
   * Follows an absolute next-page URL taken from the previous page and leaves out the coordinates.
   */
  fun categoriesNextPage(url: String): Single<Either<Message, PaginatedList<ServiceRequestType>>> =
    scfServiceV2.requestTypes(url)
      .withRetry(2)
      .normalize()
      .toEither(gson)

  /**
   * This is a two-step call: discovery resolves the profile URL, and the user is then requested
   * from that URL.
   */
  override fun currentUser(): Single<Either<Message, User>> =
    discovery.fetch("profile_url", "")
      .flatMap { url ->
        scfServiceV2.currentUser(url)
          .withRetry(2)
          .normalize()
          .toEither(gson)
      }

  /**
   * Unlike the other service calls in this class, this one is not wrapped in withRetry. The flag
   * URL comes from the comment itself.
   */
  override fun flagComment(commentV2: CommentV2, message: String): Single<Either<Message, IssueActionResponse>> =
    scfServiceV2.commentFlag(commentV2.flagUrl, message)
      .normalize()
      .toEither(gson)

  /**
   * A successful response yields Either.Value(Unit), so callers only need to handle the error
   * case.
   */
  override fun dueAt(dueAtUrl: String, iso8601: String): Single<Either<Message, Unit>> =
    scfServiceV2.dueAt(dueAtUrl, iso8601)
      .withRetry(2)
      .normalize()
      .toEitherUnit(gson)

  /**
   * The assignee id is sent as a string because the same endpoint also accepts the value
   * "unassigned" used by unassign.
   */
  override fun assign(url: String, assigneeId: Int, visibility: AssignmentMachine.Visibility): Single<Either<Message, Unit>> =
    scfServiceV2.assign(url, assigneeId.toString(), visibility.isInternal())
      .withRetry(2)
      .normalize()
      .toEitherUnit(gson)

  /**
   * Reuses the assign endpoint and sends "unassigned" where assign sends a numeric id.
   */
  override fun unassign(url: String, visibility: AssignmentMachine.Visibility): Single<Either<Message, Unit>> =
    scfServiceV2.assign(url, "unassigned", visibility.isInternal())
      .withRetry(2)
      .normalize()
      .toEitherUnit(gson)

  /**
   * The MembershipResponse wrapper is unwrapped to its memberships list, and an Error passes
   * through unchanged.
   */
  override fun assignees(url: String): Single<Either<Message, List<Membership>>> =
    scfServiceV2.assignees(url)
      .withRetry(2)
      .normalize()
      .toEither(gson)
      .map<Either<Message, List<Membership>>> { assigneeEither: Either<Message, MembershipResponse> ->
        when (assigneeEither) {
          is Either.Error -> assigneeEither
          is Either.Value -> Either.Value(assigneeEither.value.memberships)
        }
      }

  /**
   * Every outcome other than a successful response with a non-null body ends at the "Network
   * Error" return below. This includes thrown exceptions, unsuccessful responses and empty bodies.
   */
  override suspend fun boards(latLng: LatLng): Either<String, Array<BulletinBoard>> {
    try {
      // For example, latitude 1.5 and longitude 2.5 become "1.5, 2.5", with a comma and a space
      // between them.
      val latLongString = "${latLng.latitude}, ${latLng.longitude}"
      val response = scfServiceV3.bulletinBoardsFlow(latLongString)
      if (response.isSuccessful) {
        response.body()?.let {
          // The body is read as an array document of BulletinBoard items, and the result is copied
          // into an Array.
          return eitherValue(it.asArrayDocument<BulletinBoard>().toTypedArray())
        }
      } else {
        Either.Error(response.errorBody())
      }
    } catch (e: Exception) {
      // any failure is reported as a network error below
    }
    // The result is reached after an exception, after an unsuccessful response, or when the body
    // is null.
    return Either.Error("Network Error")
  }

  /**
   * Here the starting URL is already a page URL, so nextPage handles the first page and every page
   * after it.
   */
  override fun members(url: String): Single<Either<Message, List<Membership>>> =
    collectPages(nextPage(url) { pageUrl -> membershipPage(pageUrl) })

  /**
   * Collects the items of all pages into one list; if any page failed, its error is returned instead.
   */
  fun <T> collectPages(pages: Observable<Either<Message, PaginatedList<T>>>): Single<Either<Message, List<T>>> {
    // Shared by every collector call for this stream. Each Error overwrites it, so if several
    // pages fail, the last error is the one returned.
    var message: Message? = null
    // For example, pages [a, b], then an Error e, then [c] give eitherError(e): the items a, b and
    // c are dropped. An empty stream gives Either.Value of an empty list.
    return pages.collect(
      { mutableListOf<T>() },
      { listOut: MutableList<T>, response: Either<Message, PaginatedList<T>> ->
        when (response) {
          is Either.Error -> message = response.error
          is Either.Value -> listOut.addAll(response.value.list)
        }
      })
      .map { output: MutableList<T> ->
        message?.let { eitherError(it) } ?: eitherValue(output.toList())
      }
  }

  /**
   * Concat page results.
   */
  fun <T> nextPage(
    url: String,
    getPage: (url: String) -> Single<Either<Message, PaginatedList<T>>>
  ): Observable<Either<Message, PaginatedList<T>>> =
    getPage(url).flatMapRightObservable { members ->
      if (members.hasNextPageUrl()) {
        // The recursion runs inside the callback, so the next URL is requested only after the
        // current page has arrived. Pages are therefore fetched one after another and never in
        // parallel.
        Observable.just<Either<Message, PaginatedList<T>>>(eitherValue(members))
          .concatWith(nextPage(members.getNextPageUrl(), getPage))
      } else {
        // With no next-page URL the recursion stops, which makes the observable finite.
        Observable.just<Either<Message, PaginatedList<T>>>(eitherValue(members))
      }
    }

  /**
   * Fetches one membership page, either the starting URL or a next-page URL.
   */
  fun membershipPage(url: String): Single<Either<Message, PaginatedList<Membership>>> =
    scfServiceV2.members(url)
      .withRetry(2)
      .normalize()
      .toEither(gson)

  /**
   * Has the same pagination flow as members, passing the page fetcher as a function reference.
   */
  override fun geographies(url: String): Single<Either<Message, List<Geography>>> =
    collectPages(nextPage(url, ::geographiesPage))

  /**
   * Fetches one geography page.
   */
  fun geographiesPage(url: String): Single<Either<Message, PaginatedList<Geography>>> =
    scfServiceV2.geographies(url)
      .withRetry(2)
      .normalize()
      .toEither(gson)

  /**
   * Collects canned messages across all pages. Any failed page turns the whole result into that
   * error.
   */
  override fun cannedMessages(url: String): Single<Either<Message, List<CannedMessage>>> =
    collectPages(
      nextPage(
        url,
        ::cannedMessagePage
      )
    )

  /**
   * Fetches one canned message page.
   */
  fun cannedMessagePage(url: String): Single<Either<Message, PaginatedList<CannedMessage>>> =
    scfServiceV2.cannedMessages(url)
      .withRetry(2)
      .normalize()
      .toEither(gson)

  /**
   * Only ORG_PARTIAL issues need the extra request. Any other issue is returned right away as a
   * Value, without a network call.
   */
  override fun upgradeToOrgIssue(it: Issue): Single<Either<Message, Issue>> = when {
    it.issueType != Issue.IssueType.ORG_PARTIAL -> Single.just(eitherValue(it))
    else -> fetchOrganizationIssue(it)
  }

  /**
   * Given an Issue, fetch the full Org Issue; on error the given issue is returned.
   */
  private fun fetchOrganizationIssue(issue: Issue): Single<Either<Message, Issue>> =
    scfServiceV2.getOrgIssue(issue.orgIssueUrl)
      .normalize()
      .map { response ->
        when (val orgIssue = response.toEither(gson)) {
          is Either.Error -> eitherValue(issue)
          is Either.Value -> eitherValue(orgIssue.value)
        }
      }

  // Runs the request with the current session, or an empty session when there is none.
  private fun <T> withSession(block: (UserSession) -> Single<Response<T>>): Single<Either<Message, T>> =
    authManagerHelper.userSessionObservable
      .first(UserSession())
      .flatMap { block(it) }
      .normalize()
      .toEither(gson)

  /**
   * Queries the current organization's issue url when there is one, otherwise the general issue list.
   */
  override fun getIssues(
    page: Int,
    latLng: LatLng,
    params: Map<String, String>
  ): Single<Either<Message, IssuesResponse>> =
    withSession { userSession ->
      userSession
        .currentOrganization
        ?.issueUrl
        ?.let {
          // An issue URL on the current organization routes the query to the organization service.
          // Without one, the elvis branch below uses the general issue list.
          scfOrgServiceV2.issueList(
            it, params, latLng.latitude.toString(),
            latLng.longitude.toString(), SCFServiceV2.PER_PAGE
          )
        }
        ?: scfServiceV2.issueList(
          params,
          latLng.latitude.toString(),
          latLng.longitude.toString(),
          SCFServiceV2.PER_PAGE
        )
    }

  override fun getIssues(
    page: Int,
    latLngBounds: LatLngBounds,
    params: Map<String, String>
  ): Single<Either<Message, IssuesResponse>> =
    withSession { userSession ->
      val issueUrl = userSession.currentOrganization?.issueUrl
      // A missing organization or issue URL sends the request to the general bounds endpoint. Both
      // branches pass the southwest corner first and then the northeast corner, as latitude and
      // longitude strings.
      when {
        issueUrl == null -> scfServiceV2.issuesListBounds(
          params,
          latLngBounds.southwest.latitude.toString(),
          latLngBounds.southwest.longitude.toString(),
          latLngBounds.northeast.latitude.toString(),
          latLngBounds.northeast.longitude.toString(),
          SCFServiceV2.PER_PAGE
        )
        else -> scfOrgServiceV2.issuesListBounds(
          issueUrl,
          params,
          latLngBounds.southwest.latitude.toString(),
          latLngBounds.southwest.longitude.toString(),
          latLngBounds.northeast.latitude.toString(),
          latLngBounds.northeast.longitude.toString(),
          SCFServiceV2.PER_PAGE
        )
      }
    }
}
