package com.obmenix.ma.android.issues.newDetail

import com.obmenix.ma.android.actions.Message
import com.obmenix.ma.android.data.DateTriple
import com.obmenix.ma.android.objects.CommentV2
import com.obmenix.ma.android.objects.Issue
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
}
