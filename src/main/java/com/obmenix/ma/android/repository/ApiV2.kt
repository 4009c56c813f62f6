/*
 * Declares the app's second-generation backend calls, each returning an Either of an error or a
 * parsed result. It also includes a default helper that turns comment attachments and texts into
 * form parameters.
 */
package com.obmenix.ma.android.repository

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.obmenix.ma.android.actions.Message
import com.obmenix.ma.android.api.objects.IssueActionResponse
import com.obmenix.ma.android.api.objects.IssuesResponse
import com.obmenix.ma.android.assignment.AssignmentMachine
import com.obmenix.ma.android.board.BulletinBoard
import com.obmenix.ma.android.objects.Attachment
import com.obmenix.ma.android.objects.CannedMessage
import com.obmenix.ma.android.objects.CommentV2
import com.obmenix.ma.android.objects.Geography
import com.obmenix.ma.android.objects.Issue
import com.obmenix.ma.android.objects.Membership
import com.obmenix.ma.android.objects.ServiceRequestType
import com.obmenix.ma.android.objects.SimpleMultiMap
import com.obmenix.ma.android.objects.User
import com.obmenix.ma.android.util.Either
import io.reactivex.Single

interface ApiV2 {

    /**
     * Unlike the Rx calls below, this one suspends, and its failure side is a plain String rather
     * than a Message.
     */
    suspend fun boards(latLng: LatLng): Either<String, Array<BulletinBoard>>

    /**
     * The two overloads search the same issue listing either around a single point or inside a map
     * viewport, with extra filters passed in params.
     */
    fun getIssues(page: Int, latLng: LatLng, params: Map<String, String>): Single<Either<Message, IssuesResponse>>
    fun getIssues(page: Int, latLngBounds: LatLngBounds, params: Map<String, String>): Single<Either<Message, IssuesResponse>>
    fun currentUser(): Single<Either<Message, User>>
    fun categories(lat: Double, lng: Double): Single<Either<Message, List<ServiceRequestType>>>
    fun assignees(url: String): Single<Either<Message, List<Membership>>>
    fun members(url: String): Single<Either<Message, List<Membership>>>
    fun cannedMessages(url: String): Single<Either<Message, List<CannedMessage>>>
    fun geographies(url: String): Single<Either<Message, List<Geography>>>
    fun upgradeToOrgIssue(it: Issue): Single<Either<Message, Issue>>
    fun assign(url: String, assigneeId: Int, visibility: AssignmentMachine.Visibility): Single<Either<Message, Unit>>
    fun unassign(url: String, visibility: AssignmentMachine.Visibility): Single<Either<Message, Unit>>
    fun dueAt(dueAtUrl: String, iso8601: String): Single<Either<Message, Unit>>
    fun flagComment(commentV2: CommentV2, message: String): Single<Either<Message, IssueActionResponse>>

    /**
     * Builds one flat parameter map; attachments without a url are skipped, and a null comment or
     * internal comment adds no key at all.
     */
    fun buildCommentParamHash(
        attachments: List<Attachment>,
        commentText: String? = null,
        internalCommentText: String? = null
    ): Map<String, String> {
        return SimpleMultiMap<String, String>().apply {
            for ((idx, photo) in attachments.withIndex()) {
                photo?.url?.let {
                    // The suffix comes from the position in the full list, so urls on attachments
                    // 0, 1, 2 give image, image1, image2; if attachment 0 has no url, the next one
                    // is still image1.
                    val key = if (idx == 0) "" else idx.toString()
                    put("image$key", photo.url!!)
                }
            }
            commentText?.let { put("comment", it) }
            // Internal text goes under body, kept apart from the public comment key.
            internalCommentText?.let { put("body", it) }
        }
    }

}
