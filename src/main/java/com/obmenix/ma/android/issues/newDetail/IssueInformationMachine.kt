package com.obmenix.ma.android.issues.newDetail

import com.obmenix.ma.android.actions.ErrorDetails
import com.obmenix.ma.android.actions.IssueDetail.RefreshIssueDetail
import com.obmenix.ma.android.actions.Message
import com.obmenix.ma.android.actions.PresenterAction
import com.obmenix.ma.android.objects.Issue
import com.obmenix.ma.android.util.Either
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Turns the single Either result into exactly one action: an error becomes ErrorDetails, a value
 * becomes RefreshIssueDetail.
 */
fun Single<Either<Message, Issue>>.issueAction(): Observable<PresenterAction> =
    this.map { result ->
        when (result) {
            is Either.Error -> ErrorDetails(result.error)
            is Either.Value -> RefreshIssueDetail(result.value)
        } as PresenterAction
    }.toObservable()
