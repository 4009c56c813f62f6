package com.obmenix.ma.android.issues.newDetail

import com.google.gson.Gson
import com.obmenix.ma.android.R
import com.obmenix.ma.android.actions.Message
import com.obmenix.ma.android.api.SCFServiceV2
import com.obmenix.ma.android.data.DateTriple
import com.obmenix.ma.android.issues.IssueActionService
import com.obmenix.ma.android.login.AuthManagerHelper
import com.obmenix.ma.android.net.retrofit.normalize
import com.obmenix.ma.android.net.retrofit.toEither
import com.obmenix.ma.android.objects.CommentV2
import com.obmenix.ma.android.objects.Issue
import com.obmenix.ma.android.repository.ApiV2
import com.obmenix.ma.android.util.Either
import com.obmenix.ma.android.util.eitherError
import com.obmenix.ma.android.util.eitherValue

import io.reactivex.Single

/**
 * Holds the issue last loaded (or the initial one) and reloads it after every action, through
 * GET api/v2/issues/{id}?details=true and then its organization view when there is one.
 */
class IssueDetailRepositoryImpl(
    private val scf: SCFServiceV2,
    private val apiV2: ApiV2,
    private val gson: Gson,
    private val authManagerHelper: AuthManagerHelper,
    private val issueActionService: IssueActionService,
    initial: Issue?
) : IssueDetailRepository {

    @Volatile
    private var current: Issue? = initial

    override fun loadIssue(issueId: Int, refresh: Boolean): Single<Either<Message, Issue>> {
        val issue = current
        return if (!refresh && issue != null && issue.id == issueId) Single.just(eitherValue(issue)) else fetch(issueId)
    }

    override fun setIssue(issue: Issue): Single<Either<Message, Issue>> {
        current = issue
        return apiV2.upgradeToOrgIssue(issue).map { keep(it) }
    }

    override fun getIssue(): Single<Either<Message, Issue>> =
        Single.just(current?.let { eitherValue(it) } ?: noIssue())

    override fun vote(): Single<Either<Message, Issue>> =
        withIssue { issueActionService.vote(it.id).thenReload(it) }

    override fun revoke(): Single<Either<Message, Issue>> =
        withIssue { issueActionService.revoke(it.id).thenReload(it) }

    override fun flagIssue(message: String): Single<Either<Message, Issue>> =
        withIssue { issueActionService.flag(it.id, message).thenReload(it) }

    override fun dueAt(dateTriple: DateTriple): Single<Either<Message, Issue>> =
        withIssue { issueActionService.dueAt(it.serviceRequest.dueAtUrl, dateTriple).thenReload(it) }

    override fun flagComment(message: String, comment: CommentV2): Single<Either<Message, List<CommentV2>>> =
        withIssue { issue -> apiV2.flagComment(comment, message).thenReload(issue) }
            .map { result ->
                when (result) {
                    is Either.Error -> result
                    is Either.Value -> eitherValue(result.value.comments + result.value.internalComments)
                }
            }

    private fun fetch(issueId: Int): Single<Either<Message, Issue>> =
        scf.issueWithDetails(issueId)
            .normalize()
            .toEither(gson)
            .flatMap { result ->
                when (result) {
                    is Either.Error -> Single.just(result)
                    is Either.Value -> apiV2.upgradeToOrgIssue(result.value)
                }
            }
            .map { keep(it) }

    private fun keep(result: Either<Message, Issue>): Either<Message, Issue> {
        if (result is Either.Value) current = result.value
        return result
    }

    private fun <T> withIssue(block: (Issue) -> Single<Either<Message, T>>): Single<Either<Message, T>> =
        current?.let(block) ?: Single.just(noIssue())

    private fun <T> Single<Either<Message, T>>.thenReload(issue: Issue): Single<Either<Message, Issue>> =
        flatMap { result ->
            when (result) {
                is Either.Error -> Single.just(eitherError(result.error))
                is Either.Value -> fetch(issue.id)
            }
        }

    private fun <T> noIssue(): Either<Message, T> = eitherError(Message(textId = R.string.err_unknown))
}
