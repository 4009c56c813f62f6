/*
 * Drives the comment form of the issue detail screen over its slice of IssueDetailState.
 * focusReduce keeps the form in step with each refreshed issue: its id, its status, its allowed
 * transitions and whether internal comments are allowed. It also follows the photo list reported
 * under ImageMachine's key. On submit the form posts either a status transition or a plain
 * comment, and success closes the form and clears its text and status before the issue is shown
 * again. Canned texts are fetched on request, then shown to pick from.
 */
package com.obmenix.ma.android.issues.newDetail

import com.obmenix.ma.android.actions.Attachments.RefreshAttachments
import com.obmenix.ma.android.actions.ErrorDetails
import com.obmenix.ma.android.actions.InteractorAction
import com.obmenix.ma.android.actions.IssueDetail.ChangeCommentFormState
import com.obmenix.ma.android.actions.IssueDetail.CommentTypeSelected
import com.obmenix.ma.android.actions.IssueDetail.RefreshIssueDetail
import com.obmenix.ma.android.actions.IssueDetail.ShowIssueWithId
import com.obmenix.ma.android.actions.PresenterAction
import com.obmenix.ma.android.actions.UIAction
import com.obmenix.ma.android.login.AuthManagerHelper
import com.obmenix.ma.android.objects.Attachment
import com.obmenix.ma.android.objects.CannedMessage
import com.obmenix.ma.android.objects.Issue
import com.obmenix.ma.android.rxbase.LensMachine
import com.obmenix.ma.android.util.Either
import com.obmenix.ma.android.util.functional.Lens

import io.reactivex.Observable

/**
 * The comment form of the detail screen: a public comment, or for staff an internal one, with
 * photos and canned texts; a public comment may move the issue to another status.
 */
class CommentFormMachine(
    override val lens: Lens<IssueDetailState, CommentFormState>,
    private val issueDetailRepository: IssueDetailRepository,
    private val authManagerHelper: AuthManagerHelper
) : LensMachine<IssueDetailState, CommentFormMachine.CommentFormState, PresenterAction>(lens) {

    interface Actions {
        data class CommentTextChanged(val text: String) : PresenterAction()

        /**
         * The status the issue moves to with the comment; null for none.
         */
        data class StatusSelected(val status: String?) : PresenterAction()
        object SubmitComment : InteractorAction()
        object CommentPosted : PresenterAction()
        object CannedMessagesRequested : InteractorAction()
        data class RefreshCannedMessages(val cannedMessages: List<CannedMessage>) : PresenterAction()
        class ShowCannedMessages : UIAction()
        data class CannedMessageSelected(val cannedMessage: CannedMessage) : PresenterAction()
    }

    data class CommentFormState(
        val isOpen: Boolean = false,
        val issueId: Int = -1,
        val commentType: Issue.CommentType = Issue.CommentType.PUBLIC,
        val text: String = "",
        val status: String? = null,
        val currentStatus: String = "",
        val transitions: List<String> = emptyList(),
        val internalCommentEnabled: Boolean = false,
        val attachments: List<Attachment> = emptyList(),
        val cannedMessages: List<CannedMessage> = emptyList()
    ) {
        val isUploading: Boolean
            get() = attachments.any { it.isUploading }

        /**
         * Submitting is blocked during any upload. Otherwise text that is not blank, a photo or a
         * chosen status is enough, so a status change can go out with empty text.
         */
        val canSubmit: Boolean
            get() = !isUploading && (text.isNotBlank() || attachments.isNotEmpty() || status != null)

        /**
         * Statuses are changed only with a public comment.
         */
        val canChangeStatus: Boolean
            get() = commentType == Issue.CommentType.PUBLIC && transitions.isNotEmpty()
    }

    /**
     * Choosing an internal comment drops the chosen status, and going back to public does not
     * restore it. A picked canned text fills a blank form or is added after a line break, so Hi
     * plus Thanks gives Hi, a new line, then Thanks. A posted comment closes the form and clears
     * text and status, while the photo list changes only through RefreshAttachments.
     */
    override fun focusReduce(state: CommentFormState, action: PresenterAction): CommentFormState = when (action) {
        is ChangeCommentFormState -> state.copy(isOpen = action.isOpen)
        is CommentTypeSelected -> state.copy(
            commentType = action.commentType,
            status = if (action.commentType == Issue.CommentType.INTERNAL) null else state.status
        )
        is Actions.CommentTextChanged -> state.copy(text = action.text)
        is Actions.StatusSelected -> state.copy(status = action.status)
        is RefreshIssueDetail -> {
            // Internal comments are allowed only when the issue has a non-empty internal comment
            // url; without one the type falls back to public.
            val internal = action.issue.internalCommentUrl.isNotEmpty()
            // A chosen status survives a refresh only while it is still one of the issue's
            // transitions; otherwise it becomes null.
            state.copy(
                issueId = action.issue.id,
                currentStatus = action.issue.status ?: "",
                transitions = action.issue.transitions,
                internalCommentEnabled = internal,
                commentType = if (internal) state.commentType else Issue.CommentType.PUBLIC,
                status = state.status?.takeIf { it in action.issue.transitions }
            )
        }
        is RefreshAttachments ->
            if (action.cacheKey == ImageMachine.KEY) state.copy(attachments = action.attachments) else state
        is Actions.RefreshCannedMessages -> state.copy(cannedMessages = action.cannedMessages)
        is Actions.CannedMessageSelected -> state.copy(
            text = if (state.text.isBlank()) action.cannedMessage.body else state.text + "\n" + action.cannedMessage.body
        )
        is Actions.CommentPosted -> state.copy(isOpen = false, text = "", status = null)
        else -> state
    }

    /**
     * Sends the form (only photos already uploaded go with it), then shows the issue as it is now
     * and drops the photos.
     */
    private val submitComment = busyWrap(Actions.SubmitComment::class.java) { _, state ->
        val form = state()
        // Photos without a url are left out of the request.
        val attachments = form.attachments.filter { !it.url.isNullOrBlank() }
        val status = form.status
        when {
            // A chosen status sends a transition with the text and photos but without the comment
            // type. With no status, a plain comment goes out with its type.
            status != null -> issueDetailRepository.transition(status, form.text, attachments)
            else -> issueDetailRepository.comment(form.text, attachments, form.commentType)
        }.flatMapObservable {
            // On success the form closes and the issue is shown again by the returned issue's id.
            when (it) {
                is Either.Error -> ErrorDetails(it.error).toObservable()
                is Either.Value -> Observable.just(Actions.CommentPosted, ShowIssueWithId(it.value.id, false, true))
            }
        }.let { authManagerHelper.forceSignin(it) }
    }

    /**
     * RefreshCannedMessages is emitted before ShowCannedMessages, so the texts reach the state
     * before the view is asked to show them.
     */
    private val cannedMessagesRequested = busyWrap(Actions.CannedMessagesRequested::class.java) { _, _ ->
        issueDetailRepository.cannedMessages().flatMapObservable {
            when (it) {
                is Either.Error -> ErrorDetails(it.error).toObservable()
                is Either.Value -> Observable.just(Actions.RefreshCannedMessages(it.value), Actions.ShowCannedMessages())
            }
        }
    }

    override fun focusEffects(): List<(Observable<PresenterAction>, () -> CommentFormState) -> Observable<out PresenterAction>> =
        listOf(submitComment, cannedMessagesRequested)
}
