/*
 * Declares the draft, category, submission and voting operations the report stepper relies on.
 * Each result is an RxJava Single or Maybe, so callers compose them asynchronously. Draft updates
 * take a mapper and yield a pair of drafts, and the category lookup returns an Either of Message
 * or a category list.
 */
package com.obmenix.ma.android.data.report

import com.google.android.gms.maps.model.LatLng
import com.obmenix.ma.android.actions.Message
import com.obmenix.ma.android.actions.Report.IssueCreationResponse
import com.obmenix.ma.android.api.objects.IssueActionResponse
import com.obmenix.ma.android.objects.Attachment
import com.obmenix.ma.android.objects.DetailedServiceRequestType
import com.obmenix.ma.android.objects.Issue
import com.obmenix.ma.android.objects.ServiceRequestType
import com.obmenix.ma.android.util.Either
import io.reactivex.Maybe
import io.reactivex.Single

interface ReportStepperRepository {

  fun updateDraftSingle(mapper: (Draft) -> Single<Draft>): Single<Pair<Draft, Draft>>

  fun updateDraft(mapper: (Draft) -> Draft): Single<Pair<Draft, Draft>>

  fun categories(latLng: LatLng): Single<Either<Message, List<ServiceRequestType>>>

  fun freshDraft(useGeocodeLocation: Boolean): Single<Pair<Draft, Draft>>

  fun detailedRequestType(requestCategory: ServiceRequestType): Maybe<DetailedServiceRequestType>

  fun refreshCategories(pendingDraft: Draft): Single<Draft>

  /**
   * The token defaults to null, so callers may submit without one.
   */
  fun submitReport(attachments: List<Attachment>, token: String? = null): Single<IssueCreationResponse>

  fun duplicateIssue(url: String): Single<List<Issue>>

  fun vote(issue: Issue): Maybe<IssueActionResponse>

  fun unvote(issue: Issue): Maybe<Boolean>
}
