/*
 * Reads and updates issues and fetches pages of them, either around a point or within map bounds.
 * Each call returns a Single holding either a Message error or the result.
 */
package com.obmenix.ma.android.issues

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.obmenix.ma.android.actions.Message
import com.obmenix.ma.android.api.objects.IssuesResponse
import com.obmenix.ma.android.objects.Issue
import com.obmenix.ma.android.util.Either
import io.reactivex.Single

interface FeedRepository {
  fun getIssue(issueId: Int): Single<Either<Message, Issue>>

  fun vote(issue: Issue): Single<Either<Message, Issue>>

  fun revoke(issue: Issue): Single<Either<Message, Issue>>

  fun getIssues(
    page: Int,
    latLng: LatLng
  ): Single<Either<Message, IssuesResponse>>

  fun getIssues(
    page: Int,
    latLngBounds: LatLngBounds
  ): Single<Either<Message, IssuesResponse>>
}
