package com.obmenix.ma.android.issues.newDetail

import com.obmenix.ma.android.actions.Message
import com.obmenix.ma.android.assignment.AssignmentMachine
import com.obmenix.ma.android.data.DateTriple
import com.obmenix.ma.android.objects.Attachment
import com.obmenix.ma.android.objects.CannedMessage
import com.obmenix.ma.android.objects.CommentV2
import com.obmenix.ma.android.objects.Issue
import com.obmenix.ma.android.objects.User
import com.obmenix.ma.android.util.Either

import io.reactivex.Single

/**
 * The issue shown on the detail screen and what can be done to it. Each action answers with the
 * issue as it is afterwards.
 */
interface IssueDetailRepository {
    fun loadIssue(issueId: Int, refresh: Boolean): Single<Either<Message, Issue>>
    fun setIssue(issue: Issue): Single<Either<Message, Issue>>
    fun getIssue(): Single<Either<Message, Issue>>
    fun vote(): Single<Either<Message, Issue>>
    fun revoke(): Single<Either<Message, Issue>>
    fun flagIssue(message: String): Single<Either<Message, Issue>>
    fun dueAt(dateTriple: DateTriple): Single<Either<Message, Issue>>

    /**
     * Answers with the issue's comments, public then internal, as they are afterwards.
     */
    fun flagComment(message: String, comment: CommentV2): Single<Either<Message, List<CommentV2>>>

    /**
     * Posts a public comment, or an internal one through the issue's internal comment link.
     */
    fun comment(text: String, attachments: List<Attachment>, commentType: Issue.CommentType): Single<Either<Message, Issue>>

    /**
     * Moves the issue to status ("Open", "Acknowledged" or "Closed") with a public comment.
     */
    fun transition(status: String, text: String, attachments: List<Attachment>): Single<Either<Message, Issue>>

    /**
     * The prepared texts of the current membership's organization.
     */
    fun cannedMessages(): Single<Either<Message, List<CannedMessage>>>

    /**
     * The members the issue may be assigned to.
     */
    fun assignees(): Single<Either<Message, List<User>>>

    /**
     * Assigns the issue to user, or unassigns it when user is null.
     */
    fun assign(user: User?, visibility: AssignmentMachine.Visibility): Single<Either<Message, Issue>>
}
