/*
 * Drives the issue-information part of the issue detail screen: side effects that load, vote,
 * flag, share and open maps or images, plus a reducer that builds the displayed fields. Each
 * effect is a function bound to one action class and registered in focusEffects; most run inside
 * busyWrap. Effects answer with further actions, mostly RefreshIssueDetail or ErrorDetails from
 * issueAction, and these come back through focusReduce. On each refresh the reducer rebuilds
 * IssueInformationState from the Issue, keeping only a few UI fields. The lens selects this slice
 * of IssueDetailState.
 */
package com.obmenix.ma.android.issues.newDetail

import com.google.android.gms.maps.model.LatLng
import com.obmenix.ma.android.actions.Attachments.ClearAllMedia
import com.obmenix.ma.android.actions.ErrorDetails
import com.obmenix.ma.android.actions.IssueDetail.AboutButtonClicked
import com.obmenix.ma.android.actions.IssueDetail.ChangeCommentFormState
import com.obmenix.ma.android.actions.IssueDetail.CitizenShowLessClicked
import com.obmenix.ma.android.actions.IssueDetail.CitizenShowMoreClicked
import com.obmenix.ma.android.actions.IssueDetail.DueAtChanged
import com.obmenix.ma.android.actions.IssueDetail.FlagIssueItemSelected
import com.obmenix.ma.android.actions.IssueDetail.GovShowLessClicked
import com.obmenix.ma.android.actions.IssueDetail.GovShowMoreClicked
import com.obmenix.ma.android.actions.IssueDetail.HelpButtonClicked
import com.obmenix.ma.android.actions.IssueDetail.IssueFlagged
import com.obmenix.ma.android.actions.IssueDetail.LaunchAboutActivity
import com.obmenix.ma.android.actions.IssueDetail.LaunchHelpActivity
import com.obmenix.ma.android.actions.IssueDetail.LaunchIssueMap
import com.obmenix.ma.android.actions.IssueDetail.MapRequested
import com.obmenix.ma.android.actions.IssueDetail.MembershipButtonClicked
import com.obmenix.ma.android.actions.IssueDetail.NavigateUp
import com.obmenix.ma.android.actions.IssueDetail.PhotoViewClicked
import com.obmenix.ma.android.actions.IssueDetail.RefreshIssueDetail
import com.obmenix.ma.android.actions.IssueDetail.ShowFlagFailure
import com.obmenix.ma.android.actions.IssueDetail.ShowFlagIssueDialog
import com.obmenix.ma.android.actions.IssueDetail.ShowFlagSuccess
import com.obmenix.ma.android.actions.IssueDetail.ShowImageFrag
import com.obmenix.ma.android.actions.IssueDetail.ShowIssue
import com.obmenix.ma.android.actions.IssueDetail.ShowIssueWithId
import com.obmenix.ma.android.actions.IssueDetail.ShowShareSheet
import com.obmenix.ma.android.actions.IssueDetail.VoteOrRevoke
import com.obmenix.ma.android.actions.MapReady
import com.obmenix.ma.android.actions.Message
import com.obmenix.ma.android.actions.Nop
import com.obmenix.ma.android.actions.ObserveUser
import com.obmenix.ma.android.actions.PresenterAction
import com.obmenix.ma.android.actions.ProvideUserName
import com.obmenix.ma.android.actions.SelectMembershipAfterLogin
import com.obmenix.ma.android.actions.ShowMembershipPicker
import com.obmenix.ma.android.actions.feed.DisplayShareSheet
import com.obmenix.ma.android.actions.feed.ToggleMapType
import com.obmenix.ma.android.api.objects.Question
import com.obmenix.ma.android.api.objects.RemoteIntegration
import com.obmenix.ma.android.api.objects.TransitionOptions
import com.obmenix.ma.android.data.DateTriple
import com.obmenix.ma.android.data.SearchFilterRepository
import com.obmenix.ma.android.data.report.AttachmentRepository
import com.obmenix.ma.android.issues.IssueListMachine
import com.obmenix.ma.android.login.AuthManagerHelper
import com.obmenix.ma.android.objects.Attachment
import com.obmenix.ma.android.objects.Issue
import com.obmenix.ma.android.objects.User
import com.obmenix.ma.android.rxbase.CoreMachine
import com.obmenix.ma.android.rxbase.LensMachine
import com.obmenix.ma.android.util.Either
import com.obmenix.ma.android.util.StringRef
import com.obmenix.ma.android.util.date
import com.obmenix.ma.android.util.dateTime
import com.obmenix.ma.android.util.functional.Lens

import io.reactivex.Observable
import io.reactivex.Single

import org.threeten.bp.format.FormatStyle

/**
 * Turns one repository result into one action: an error becomes ErrorDetails carrying the message,
 * and a value becomes RefreshIssueDetail, which focusReduce turns into a rebuilt state; the
 * resulting observable emits once and completes.
 */
fun Single<Either<Message, Issue>>.issueAction(): Observable<PresenterAction> =
    this.map { result ->
        when (result) {
            is Either.Error -> ErrorDetails(result.error)
            is Either.Value -> RefreshIssueDetail(result.value)
        }
    }.toObservable()

/**
 * The repositories and auth helper are used only by the effect functions; the reducer depends only
 * on the incoming action and the current slice.
 */
class IssueInformationMachine(
        override val lens: Lens<IssueDetailState, IssueInformationMachine.IssueInformationState>,
        private val issueDetailRepository: IssueDetailRepository,
        private val attachmentRepository: AttachmentRepository,
        private val searchFilterRepository: SearchFilterRepository,
        private val authManager: AuthManagerHelper
) : LensMachine<IssueDetailState, IssueInformationMachine.IssueInformationState, PresenterAction>(lens) {

    // Reloads the issue whenever the signed-in user changes; private issues close the screen instead
    val observeUser: (Observable<PresenterAction>, () -> IssueInformationState) -> Observable<out PresenterAction> = CoreMachine.sideEffectForAction(ObserveUser::class.java) { _, state ->
        authManager.userObservable.flatMap {
            // state() is called on each user emission, so the check uses the slice as it is at
            // that moment; a private issue wins even when an id is known.
            when {
                state().isPrivateIssue -> NavigateUp.toObservable()
                // An issueId of -1 means no issue is loaded, so the last branch emits only Nop.
                state().issueId != -1 -> ShowIssueWithId(state().issueId, true, false).toObservable()
                else -> Nop().toObservable()
            }
        }
    }

    // Loads the issue by id and emits its result action; concatWith subscribes to the clearing
    // stream only after the load completes, so attachments are cleared only after the result and
    // only when clearAttachments is set.
    val showIssueWithId: (Observable<PresenterAction>, () -> IssueInformationState) -> Observable<out PresenterAction> = CoreMachine.busyWrap(ShowIssueWithId::class.java) { action, _ ->
        val clearAttachmentsAction = if (action.clearAttachments) clearAttachments() else Nop().toObservable()
        issueDetailRepository.loadIssue(action.issueId, action.refresh).issueAction().concatWith(clearAttachmentsAction)
    }

    // Emits ShowMembershipPicker only for a signed-in user with at least one membership; a null
    // user or an empty list yields an empty stream.
    val selectMembership: (Observable<PresenterAction>, () -> IssueInformationState) -> Observable<out PresenterAction> = CoreMachine.busyWrap(SelectMembershipAfterLogin::class.java) { _, _ ->
        val user = authManager.authenticatedUser()
        when {
            user != null && user.memberships.isNotEmpty() -> ShowMembershipPicker().toObservable()
            else -> Observable.empty()
        }
    }

    // The repository applies the new date triple and its returned issue refreshes the slice, or
    // its error becomes ErrorDetails.
    val updateDueAt: (Observable<PresenterAction>, () -> IssueInformationState) -> Observable<out PresenterAction> = CoreMachine.busyWrap(DueAtChanged::class.java) { action, _ ->
        issueDetailRepository.dueAt(action.dateTriple).issueAction()
    }

    // Unlike showIssueWithId, this path always clears the attachments once the given issue has
    // been stored.
    val showIssue: (Observable<PresenterAction>, () -> IssueInformationState) -> Observable<out PresenterAction> = CoreMachine.busyWrap(ShowIssue::class.java) { action, _ ->
        issueDetailRepository.setIssue(action.issue).issueAction().concatWith(clearAttachments())
    }

    // Opens the map for the current issue; a lookup error maps to Nop without a message, and in
    // both cases ChangeCommentFormState(false) follows.
    val initIssueMap: (Observable<PresenterAction>, () -> IssueInformationState) -> Observable<out PresenterAction> = CoreMachine.busyWrap(MapRequested::class.java) { _, _ ->
        issueDetailRepository.getIssue().map {
            when (it) {
                is Either.Value -> LaunchIssueMap(it.value)
                is Either.Error -> Nop()
            }
        }.toObservable().concatWith(ChangeCommentFormState(false).toObservable())
    }

    // The choice uses userRelationships["voted"] from the current slice, not the hasVotedBefore
    // field: voted true calls revoke, while false or a missing key calls vote; the chosen stream
    // then goes through authManager.forceSignin.
    val voteOrRevoke: (Observable<PresenterAction>, () -> IssueInformationState) -> Observable<out PresenterAction> = CoreMachine.busyWrap(VoteOrRevoke::class.java) { _, state ->
        when {
            state().isVotedBefore() -> issueDetailRepository.revoke().issueAction()
            else -> issueDetailRepository.vote().issueAction()
        }.let { authManager.forceSignin(it) }
    }

    // Fetches the current issue to open the flag dialog with its id; a failed lookup becomes
    // ErrorDetails through foldResponse.
    private val flagIssueItemSelected: (Observable<PresenterAction>, () -> IssueInformationState) -> Observable<out PresenterAction> = CoreMachine.busyWrap(FlagIssueItemSelected::class.java) { _, _ ->
        issueDetailRepository.getIssue()
                .map { foldResponse(it, { issue -> ShowFlagIssueDialog(issue.id) }) }
                .toObservable()
    }

    // Both outcomes map to fixed success or failure actions, so the error's message is not passed
    // on; the cast gives both branches the PresenterAction type before forceSignin wraps the
    // stream.
    val issueFlagged: (Observable<PresenterAction>, () -> IssueInformationState) -> Observable<out PresenterAction> = CoreMachine.busyWrap(IssueFlagged::class.java) { action, _ ->
        issueDetailRepository.flagIssue(action.message)
                .map {
                    when (it) {
                        is Either.Value -> ShowFlagSuccess
                        is Either.Error -> ShowFlagFailure
                    } as PresenterAction
                }.toObservable().let { authManager.forceSignin(it) }
    }

    // Opens the share sheet for the stored issue, or reports the lookup error.
    val showShareSheet: (Observable<PresenterAction>, () -> IssueInformationState) -> Observable<out PresenterAction> = CoreMachine.busyWrap(ShowShareSheet::class.java) { _, _ ->
        issueDetailRepository.getIssue().map { foldResponse(it, { issue -> DisplayShareSheet(issue) }) }
                .toObservable()
    }

    // Needs no repository call; it answers with a single launch action but still runs inside
    // busyWrap like its neighbours.
    private val helpButtonClicked: (Observable<PresenterAction>, () -> IssueInformationState) -> Observable<out PresenterAction> = CoreMachine.busyWrap(HelpButtonClicked::class.java) { _, _ ->
        LaunchHelpActivity().toObservable()
    }

    private val aboutButtonClicked: (Observable<PresenterAction>, () -> IssueInformationState) -> Observable<out PresenterAction> = CoreMachine.busyWrap(AboutButtonClicked::class.java) { _, _ ->
        LaunchAboutActivity().toObservable()
    }

    // Opens the picker unconditionally, unlike selectMembership, which first checks the user's
    // memberships.
    val membershipButtonClicked: (Observable<PresenterAction>, () -> IssueInformationState) -> Observable<out PresenterAction> = CoreMachine.busyWrap(MembershipButtonClicked::class.java) { _, _ ->
        ShowMembershipPicker().toObservable()
    }

    // An index of -1 means the image belongs to a comment rather than to the issue gallery
    val photoViewClicked: (Observable<PresenterAction>, () -> IssueInformationState) -> Observable<out PresenterAction> = CoreMachine.sideEffectForAction(PhotoViewClicked::class.java) { action, state ->
        val showImageFrag = if(action.index == -1) ShowImageFrag(action.comment.imageFullUrl, "", action.comment.body ?: action.comment.comment)
        else ShowImageFrag(state().fullImageList()[action.index], state().summary, state().description)
        // For any index other than -1 the image comes from fullImageList, which drops blank URLs:
        // with imageUrl "" and one comment image, index 0 is that comment image. Both actions are
        // emitted in order, and this effect uses sideEffectForAction rather than busyWrap.
        Observable.just(showImageFrag, ChangeCommentFormState(false))
    }

    // Pure state updates; every action not listed returns the slice unchanged.
    override fun focusReduce(state: IssueInformationState, action: PresenterAction): IssueInformationState {
        return when (action) {
            is RefreshIssueDetail -> reduceIssueInformationState(action.issue, state)
            is PhotoViewClicked -> state.copy(photoViewerIndex = action.index)
            is MapReady -> state.copy(mapVersion = state.refresh)
            is ProvideUserName -> state.copy(isLoggedIn = action.username.isNotBlank())
            is CitizenShowMoreClicked -> state.copy(citizenViewExpanded = true)
            is CitizenShowLessClicked -> state.copy(citizenViewExpanded = false)
            is GovShowMoreClicked -> state.copy(govViewExpanded = true)
            is GovShowLessClicked -> state.copy(govViewExpanded = false)
            is ToggleMapType -> reduceMapType(state)
            else -> state
        }
    }

    // Every issue-derived field is replaced with values from the new Issue; only photoViewerIndex,
    // mapVersion and isLoggedIn carry over, so citizenViewExpanded, govViewExpanded and mapType
    // return to their defaults (false, false, Default) on each refresh.
    private fun reduceIssueInformationState(issue: Issue, state: IssueInformationState): IssueInformationState {
        val newState = IssueInformationState(issue)
        return newState.copy(photoViewerIndex = state.photoViewerIndex, mapVersion = state.mapVersion, isLoggedIn = state.isLoggedIn)
    }

    private fun reduceMapType(state: IssueInformationState): IssueInformationState {
        // Flips Default to Satellite and back; used as an expression with no else, this when
        // compiles only while these two are all the map styles.
        val newState = when (state.mapType) {
            IssueListMachine.IssueListState.MapStyle.Default -> state.copy(mapType = IssueListMachine.IssueListState.MapStyle.Satellite)
            IssueListMachine.IssueListState.MapStyle.Satellite -> state.copy(mapType = IssueListMachine.IssueListState.MapStyle.Default)
        }
        return newState
    }

    // An effect is run only if it is in this list; all fourteen effect properties defined above
    // are registered here.
    override fun focusEffects(): List<(Observable<PresenterAction>, () -> IssueInformationState) -> Observable<out PresenterAction>> {
        return listOf(showIssueWithId, showIssue, voteOrRevoke, flagIssueItemSelected, issueFlagged,
                showShareSheet, initIssueMap, photoViewClicked, observeUser, aboutButtonClicked, helpButtonClicked, updateDueAt,
                selectMembership, membershipButtonClicked)
    }

    // Clears the attachment repository's media under the key "issue_detail" and returns the
    // actions that repository dispatches.
    private fun clearAttachments(): Observable<PresenterAction> =
            attachmentRepository.dispatch(ClearAllMedia(key = "issue_detail"))

    // Maps the value case through valueMapper and turns any error into ErrorDetails with the same
    // message, so callers handle only the success shape.
    private fun <T> foldResponse(response: Either<Message, T>,
                                 valueMapper: (r: T) -> PresenterAction): PresenterAction =
            when (response) {
                is Either.Value -> valueMapper(response.value)
                is Either.Error -> ErrorDetails(response.error)
            }

    // Display-ready fields for the screen, with dates already formatted as strings; the defaults
    // describe the empty state, with issueId -1 and no issue loaded.
    data class IssueInformationState(
            val reporter: User = User(),
            val assigneeName: String = "",
            val created_at: String = "",
            val updated_at: String = "",
            val issueId: Int = -1,
            val secondaryIssueId: StringRef? = null,
            val integrationSystem: String = "",
            val status: String = "",
            val summary: String = "",
            val address: String = "",
            val description: String = "",
            val commentCount: Int = 0,
            val rating: Int = 0,
            val userRelationships: Map<String, Boolean> = emptyMap(),
            val transitionOptions: TransitionOptions = TransitionOptions(),
            val remoteIntegrations: List<RemoteIntegration> = emptyList(),
            val questions: List<Question>? = emptyList(),
            val imageUrl: String = "",
            val extraImageUrls: List<String> = emptyList<String>(),
            val hasVotedBefore: Boolean = false,
            val voteEnabled: Boolean = true,
            val commentEnabled: Boolean = true,
            val statusUpdateEnabled: Boolean = true,
            val crmUrl: String = "",
            val photoViewerIndex: Int = 0,
            val slaExpiredAt: String = "",
            val dueAt: DateTriple = DateTriple(),
            val isDueAtWritable: Boolean = false,
            val isAssigneeWritable: Boolean = false,
            val closedAt: String = "",
            val acknowledgedAt: String = "",
            val organizationName: String = "",
            val isOrgUser: Boolean = false,
            val latLng: LatLng = LatLng(0.0, 0.0),
            val mapVersion: Int = 0,
            val isLoggedIn: Boolean = false,
            val citizenViewExpanded: Boolean = false,
            val govViewExpanded: Boolean = false,
            val isPrivateIssue: Boolean = false,
            val mapType: IssueListMachine.IssueListState.MapStyle = IssueListMachine.IssueListState.MapStyle.Default,
            val issue: Issue = Issue()
    ) {
        // Body properties are computed in the constructor, and copy() calls it, so these two stay
        // in step with issueId and dueAt after every copy.
        val isIssueAvailable: Boolean = issueId != -1
        val dueAtText: String = dueAt.toLocalString()

        // Next map version, used to force a map redraw
        val refresh: Int
            get() = mapVersion + 1

        // Builds the displayed fields from an Issue: dates are formatted in SHORT style,
        // commentCount is always 0, voting is enabled when either a vote or a revoke URL exists,
        // and extra images are gathered from public and internal comments, skipping comments
        // without an image.
        constructor(issue: Issue) : this(
                reporter = issue.reporter,
                assigneeName = issue.assignee?.name ?: "",
                created_at = dateTime(issue.localCreatedAt(), FormatStyle.SHORT),
                updated_at = date(issue.localUpdatedAt(), FormatStyle.SHORT),
                issueId = issue.id,
                secondaryIssueId = issue.integrationDescription?.integrationText,
                integrationSystem = issue.integrationDescription?.system ?: "",
                status = issue.status,
                summary = issue.summary,
                address = issue.address,
                description = issue.description,
                commentCount = 0,
                rating = issue.rating,
                userRelationships = issue.userRelationships,
                transitionOptions = issue.transitionOptions,
                remoteIntegrations = issue.remoteIntegrations,
                questions = issue.questions,
                hasVotedBefore = issue.isVotedBefore(),
                voteEnabled = issue.voteUrl.isPresent || issue.revokeVoteUrl.isPresent,
                statusUpdateEnabled = issue.transitions.isNotEmpty(),
                commentEnabled = issue.commentUrl.isNotEmpty(),
                imageUrl = issue.photoLargeUrl ?: "",
                extraImageUrls = (issue.comments + issue.internalComments).mapNotNull { it.imageFullUrl },
                crmUrl = issue.crmIssueUrl ?: "",
                slaExpiredAt = date(issue.slaExpiresAt, FormatStyle.SHORT),
                dueAt = DateTriple(issue.dueAt),
                isDueAtWritable = issue.serviceRequest.isDueAtWritable,
                isAssigneeWritable = issue.isAssigneeWritable,
                closedAt = dateTime(issue.closedAt, FormatStyle.SHORT),
                acknowledgedAt = dateTime(issue.acknowledgedAt, FormatStyle.SHORT),
                organizationName = issue.requestCategory?.organization ?: "",
                isOrgUser = issue.issueType == Issue.IssueType.ORG_FULL,
                latLng = issue.latLng(),
                isPrivateIssue = issue.privateIssue,
                issue = issue
        )

        // A null question list and an empty one are both treated as no questions.
        fun hasQuestions() = !questions.isNullOrEmpty()

        fun hasCrmUrl() = crmUrl.isNotBlank()

        // A missing "voted" key counts as not voted.
        fun isVotedBefore() = userRelationships["voted"] ?: false

        // The main photo comes first, followed by the comment images, with blank entries removed:
        // imageUrl "" and extras [a, b] give [a, b].
        fun fullImageList() = listOf(imageUrl).plus(extraImageUrls).filterNot { it.isBlank() }
        // Each URL in fullImageList is wrapped as an Attachment, in the same order.
        fun imageListAsAttachments() = fullImageList().map { Attachment(it) }
    }
}
