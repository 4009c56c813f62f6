/*
 * Implements FeedRepository on top of the network services. A single issue is fetched with scf,
 * turned into an Either with gson, and then passed through apiV2.upgradeToOrgIssue. Vote and
 * revoke go to issueActionService, and on success the issue is fetched again by the returned id,
 * so callers get its updated state. List requests go to apiV2 with query parameters built from the
 * current search filter plus the page number.
 */
package com.obmenix.ma.android.issues

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.gson.Gson
import com.obmenix.ma.android.actions.Message
import com.obmenix.ma.android.api.SCFServiceV2
import com.obmenix.ma.android.api.objects.IssuesResponse
import com.obmenix.ma.android.data.SearchFilterRepository
import com.obmenix.ma.android.net.retrofit.normalize
import com.obmenix.ma.android.net.retrofit.toEither
import com.obmenix.ma.android.objects.Issue
import com.obmenix.ma.android.objects.IssueFilter
import com.obmenix.ma.android.repository.ApiV2
import com.obmenix.ma.android.util.Either
import com.obmenix.ma.android.util.eitherError
import com.obmenix.ma.android.util.flatMapRight
import io.reactivex.Single
import java.util.HashMap
import javax.inject.Inject

class FeedRepositoryImpl @Inject constructor(
  val scf: SCFServiceV2,
  val apiV2: ApiV2,
  val gson: Gson,
  private val issueActionService: IssueActionService,
  private val searchFilterRepository: SearchFilterRepository
) : FeedRepository {
  companion object {
    private const val PAGE_URL_KEY = "page"
  }

  override fun getIssue(issueId: Int): Single<Either<Message, Issue>> = loadIssue(issueId)

  override fun vote(issue: Issue): Single<Either<Message, Issue>> {
    return issueActionService.vote(issue.id)
      .flatMap { it.errorOrRefreshIssue() }
  }

  override fun revoke(issue: Issue): Single<Either<Message, Issue>> {
    return issueActionService.revoke(issue.id)
      .flatMap { it.errorOrRefreshIssue() }
  }

  /**
   * An error is passed on unchanged. A value is used as an issue id and loaded, so a vote that
   * returns Value(42) leads to loadIssue(42).
   */
  private fun Either<Message, Int>.errorOrRefreshIssue(): Single<Either<Message, Issue>> =
    when (this) {
      is Either.Error -> Single.just(eitherError(error))
      is Either.Value -> loadIssue(value)
    }

  /**
   * upgradeToOrgIssue is applied through flatMapRight to the issue from the first call.
   */
  private fun loadIssue(issueId: Int): Single<Either<Message, Issue>> {
    return scf.issueWithDetails(issueId)
      .normalize()
      .toEither(gson)
      .flatMapRight { apiV2.upgradeToOrgIssue(it) }
  }

  override fun getIssues(page: Int, latLng: LatLng): Single<Either<Message, IssuesResponse>> {
    // The search filter is read on each call, so every page request uses whatever filter is
    // current at that moment.
    return apiV2.getIssues(page, latLng, createParams(searchFilterRepository.searchFilter, page))
  }

  override fun getIssues(
    page: Int,
    latLngBounds: LatLngBounds,
  ): Single<Either<Message, IssuesResponse>> {
    return apiV2.getIssues(page, latLngBounds, createParams(searchFilterRepository.searchFilter, page))
  }

  private fun createParams(
    issueFilter: IssueFilter,
    page: Int
  ): Map<String, String> {
    // Filter entries are copied before the page is set, so the page value replaces any "page"
    // entry from the filter. For example, a filter of {"page":"1","status":"open"} with page 3
    // gives {"page":"3","status":"open"}.
    val params = HashMap<String, String>()
    params.putAll(issueFilter.get())
    params[PAGE_URL_KEY] = page.toString()
    return params
  }
}
