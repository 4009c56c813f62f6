/*
 * Reduces and runs effects for the comment-list slice of IssueDetailState, reached through a lens.
 * Refresh actions replace the list, and flaggedComment tracks the comment the flag dialog is
 * about. Pressing the flag button stores that comment and shows the dialog. A following
 * CommentFlagged sends the flag through the repository and emits success plus a refreshed list, or
 * error details. Success, failure or dismissal clears the stored comment, so CommentFlagged has
 * any effect only after a button press and before one of those.
 */
package com.obmenix.ma.android.issues.newDetail

import com.obmenix.ma.android.actions.ErrorDetails
import com.obmenix.ma.android.actions.InteractorAction
import com.obmenix.ma.android.actions.IssueDetail.RefreshComments
import com.obmenix.ma.android.actions.IssueDetail.RefreshIssueDetail
import com.obmenix.ma.android.actions.IssueDetail.ShowFlagFailure
import com.obmenix.ma.android.actions.IssueDetail.ShowFlagSuccess
import com.obmenix.ma.android.actions.PresenterAction
import com.obmenix.ma.android.actions.UIAction
import com.obmenix.ma.android.login.AuthManagerHelper
import com.obmenix.ma.android.objects.CommentV2
import com.obmenix.ma.android.rxbase.CoreMachine
import com.obmenix.ma.android.rxbase.LensMachine
import com.obmenix.ma.android.util.Either
import com.obmenix.ma.android.util.functional.Lens

import io.reactivex.Observable

typealias CommentListState = CommentListMachine.CommentListState

/**
 * The lens picks CommentListState out of IssueDetailState, so focusReduce and the effects see only
 * this slice.
 */
class CommentListMachine(
        override val lens: Lens<IssueDetailState, CommentListState>,
        private val issueDetailRepository: IssueDetailRepository,
        private val authManagerHelper: AuthManagerHelper
) : LensMachine<IssueDetailState, CommentListState, PresenterAction>(lens) {

    interface Actions {
        object ShowFlagCommentDialog : UIAction()
        object CommentFlagDialogDismissed : PresenterAction()

        data class CommentFlagButtonPressed(val comment: CommentV2) : InteractorAction()
        data class CommentFlagged(val message: String) : InteractorAction()

    }

    /**
     * flaggedComment is non-null only from a flag button press until success, failure or
     * dismissal.
     */
    data class CommentListState(
            val commentList: List<CommentV2> = listOf(),
            val flaggedComment: CommentV2? = null
    ) {

        /* sort comments and internal comments by their createdAt timestamp */
        val sortedCommentList: List<CommentV2>
            get() = commentList.sortedBy { it.createdAt }
    }

    override fun focusReduce(state: CommentListState, action: PresenterAction): CommentListState {
        return when (action) {
            is RefreshIssueDetail -> {
                // Public comments come first, then internal ones. sortedCommentList merges them by
                // createdAt, and because sortedBy is stable, ties keep this order.
                state.copy(
                        commentList = action.issue.comments + action.issue.internalComments
                )
            }
            is Actions.CommentFlagButtonPressed -> {
                // This stored comment is what commentFlagged later sends to the repository.
                state.copy(flaggedComment = action.comment)
            }
            is RefreshComments -> {
                // Replaces the whole list with the one returned after a successful flag.
                state.copy(commentList = action.comments)
            }
            is ShowFlagSuccess,
            is ShowFlagFailure,
            is Actions.CommentFlagDialogDismissed -> {
                // Ends the flag flow on any of these outcomes, so a later CommentFlagged does
                // nothing.
                state.copy(flaggedComment = null )

            } else -> {
                state
            }
        }
    }

    override fun focusEffects(): List<(Observable<PresenterAction>, () -> CommentListState) -> Observable<out PresenterAction>> = listOf(
            commentFlagged,
            commentFlagButtonPressed
    )

    /**
     * The state is read when the action is handled, so it uses the flaggedComment stored by the
     * earlier button press.
     */
    val commentFlagged: (Observable<PresenterAction>, () -> CommentListState) -> Observable<out PresenterAction> =
            CoreMachine.busyWrap(Actions.CommentFlagged::class.java) { action: Actions.CommentFlagged, state: () -> CommentListState ->
        val state = state()
        // Without a stored comment nothing is emitted.
        if ( state.flaggedComment != null )
            issueDetailRepository.flagComment(  action.message ,
                    state.flaggedComment )
                    .flatMapObservable {
                        // On success, ShowFlagSuccess clears the selection and RefreshComments
                        // then swaps in the returned list. On error, only ErrorDetails is emitted.
                        when (it) {
                            is Either.Error -> ErrorDetails(it.error).toObservable()
                            is Either.Value -> Observable.just(ShowFlagSuccess, RefreshComments(it.value))
                        }
                    }.cast(PresenterAction::class.java).let {
                        // The result stream is passed through forceSignin. If that yields null,
                        // nothing is emitted.
                        authManagerHelper.forceSignin(it)
                    } ?: Observable.empty()
        else Observable.empty()
    }

    /**
     * Ignores both the action and the state and just asks the UI to show the dialog; focusReduce
     * stores the comment for the same action.
     */
    val commentFlagButtonPressed: (Observable<PresenterAction>, () -> CommentListState) -> Observable<out PresenterAction> =
            CoreMachine.busyWrap(Actions.CommentFlagButtonPressed::class.java) { _: Actions.CommentFlagButtonPressed, _: () -> CommentListState ->
        Actions.ShowFlagCommentDialog.toObservable()
    }
}
