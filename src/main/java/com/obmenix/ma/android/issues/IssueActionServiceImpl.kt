/*
 * Carries out the issue actions over HTTP. Vote, revoke, flag, close, open and acknowledge each
 * call the service, normalize the reply into an HttpResponse and pass it to mapResponse, which
 * turns it into an Either holding the issue id or an error Message. dueAt skips that path and
 * returns ApiV2's result as is.
 */
package com.obmenix.ma.android.issues

import com.google.gson.Gson
import com.obmenix.ma.android.actions.Message
import com.obmenix.ma.android.api.SCFServiceV2
import com.obmenix.ma.android.api.objects.IssueActionResponse
import com.obmenix.ma.android.data.DateTriple
import com.obmenix.ma.android.net.retrofit.HttpResponse
import com.obmenix.ma.android.net.retrofit.normalize
import com.obmenix.ma.android.objects.Attachment
import com.obmenix.ma.android.repository.ApiV2
import com.obmenix.ma.android.util.Either
import com.obmenix.ma.android.util.eitherError
import com.obmenix.ma.android.util.eitherValue

import io.reactivex.Single

import javax.inject.Inject

import okhttp3.MultipartBody

class IssueActionServiceImpl @Inject constructor(
    val scf: SCFServiceV2,
    val apiV2: ApiV2,
    val gson: Gson
) : IssueActionService {

  /**
   * For example, vote(42) followed by a Success response yields the value 42; the response body is
   * not read.
   */
  override fun vote(issueId: Int): Single<Either<Message, Int>> =
      scf.vote(issueId).normalize()
          .map { issueActionResponse: HttpResponse<IssueActionResponse> ->
            mapResponse(
                issueActionResponse, issueId)
          }

  override fun revoke(issueId: Int): Single<Either<Message, Int>> =
      scf.revoke(issueId).normalize()
          .map { issueActionResponse: HttpResponse<IssueActionResponse> ->
            mapResponse(
                issueActionResponse, issueId)
          }


  override fun flag(issueId: Int, message: String): Single<Either<Message, Int>> =
      scf.issueFlag(issueId, message).normalize()
          .map { issueActionResponse: HttpResponse<IssueActionResponse> ->
            mapResponse(
                issueActionResponse, issueId)
          }

  /**
   * The DateTriple is converted to an ISO 8601 string, and the Either comes straight from apiV2
   * without normalize or mapResponse.
   */
  override fun dueAt(dueAtUrl: String, dueAt: DateTriple): Single<Either<Message, Unit>> =
      apiV2.dueAt(dueAtUrl, dueAt.toIso8601)

  /**
   * No multipart parts are sent. The comment text and attachments go in the parameter hash that
   * apiV2 builds.
   */
  override fun closeIssue(issueId: Int, commentText: String, attachments: List<Attachment>): Single<Either<Message, Int>> =
      scf.issueClose(
              issueId,
              NoParts,
              apiV2.buildCommentParamHash(attachments, commentText)
          ).normalize()
          .map { issueActionResponse: HttpResponse<IssueActionResponse> ->
            mapResponse(
                issueActionResponse, issueId)
          }

  override fun openIssue(issueId: Int, commentText: String, attachments: List<Attachment>): Single<Either<Message, Int>> =
      scf.issueOpen(
              issueId,
              NoParts,
              apiV2.buildCommentParamHash(attachments, commentText)
          ).normalize()
          .map { issueActionResponse: HttpResponse<IssueActionResponse> ->
            mapResponse(
                issueActionResponse, issueId)
          }

  override fun acknowledgeIssue(issueId: Int, commentText: String, attachments: List<Attachment>): Single<Either<Message, Int>> {

    return scf.issueAcknowledge(
            issueId,
            NoParts,
            apiV2.buildCommentParamHash(attachments, commentText)
        ).normalize()
        .map { issueActionResponse: HttpResponse<IssueActionResponse> ->
          mapResponse(
              issueActionResponse, issueId)
        }
  }


  /**
   * Any response other than Success becomes an error whose Message is produced by the response's
   * own toMessage with gson. On Success the value passed in is returned unchanged.
   */
  private fun <T> mapResponse(item: HttpResponse<IssueActionResponse>, value: T): Either<Message, T> =
      when (item) {
        is HttpResponse.Success -> eitherValue(value)
        else -> eitherError(item.toMessage(gson))
      }


  companion object {
    /**
     * This single empty list is shared by close, open and acknowledge as their part list.
     */
    val NoParts = ArrayList<MultipartBody.Part>()
  }
}
