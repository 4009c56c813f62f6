/*
 * Declares actions that change an issue's state, each returned as an RxJava Single of Either. The
 * Message side carries a failure and the other side carries the result, which is an issue id for
 * most actions.
 */
package com.obmenix.ma.android.issues

import com.obmenix.ma.android.actions.Message
import com.obmenix.ma.android.data.DateTriple
import com.obmenix.ma.android.objects.Attachment
import com.obmenix.ma.android.util.Either

import io.reactivex.Single

/**
 * An IssueActionService offers ways to manipulate the state of the Issue, things like Voting,
 * Revoking, Flagging, Acknowledging, etc.
 *
 */
interface IssueActionService {
  fun vote(issueId: Int): Single<Either<Message, Int>>
  fun revoke(issueId: Int): Single<Either<Message, Int>>
  fun flag(issueId: Int, message: String): Single<Either<Message, Int>>
  /**
   * Unlike the other actions, this one is addressed by a URL rather than an issue id and yields
   * Unit on success.
   */
  fun dueAt(dueAtUrl: String, dueAt: DateTriple): Single<Either<Message, Unit>>
  /**
   * Close, open and acknowledge each send comment text and attachments along with the state
   * change.
   */
  fun closeIssue(issueId: Int, commentText: String, attachments: List<Attachment>): Single<Either<Message, Int>>
  fun openIssue(issueId: Int, commentText: String, attachments: List<Attachment>): Single<Either<Message, Int>>
  fun acknowledgeIssue(issueId: Int, commentText: String, attachments: List<Attachment>): Single<Either<Message, Int>>
}
