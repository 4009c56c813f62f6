/*
 * Holds the detail screen's whole state as one immutable value and builds the reducer that runs on
 * it. Each slice machine reads and replaces only its part through a Lens whose set copies the
 * outer state with that part changed. Some lenses do not map to one top-level field: uploadLens
 * joins the notifyOnUploadComplete flag with the core state's singleEvent, handing NopSingleEvent
 * when none is set, and busyLens and authStatusLens reach into nested slices. reducer chains
 * CoreMachine with the other machines through compose.
 */
package com.obmenix.ma.android.issues.newDetail

import com.obmenix.ma.android.actions.NopSingleEvent
import com.obmenix.ma.android.actions.PresenterAction
import com.obmenix.ma.android.api.OAuthService
import com.obmenix.ma.android.api.SCFService
import com.obmenix.ma.android.assignment.AssignmentMachine.AssignmentState
import com.obmenix.ma.android.auth.AuthMachine
import com.obmenix.ma.android.auth.AuthMachine.AuthState
import com.obmenix.ma.android.data.SearchFilterRepository
import com.obmenix.ma.android.data.report.AttachmentRepository
import com.obmenix.ma.android.issues.newDetail.CommentFormMachine.CommentFormState
import com.obmenix.ma.android.issues.newDetail.ImageMachine.ImageState
import com.obmenix.ma.android.issues.newDetail.IssueInformationMachine.IssueInformationState
import com.obmenix.ma.android.issues.newDetail.UploadMachine.UploadState
import com.obmenix.ma.android.login.AuthManagerHelper
import com.obmenix.ma.android.providers.PlaceProvider
import com.obmenix.ma.android.rxbase.CoreMachine
import com.obmenix.ma.android.rxbase.CoreMachine.CoreState
import com.obmenix.ma.android.rxbase.ReduxMachine
import com.obmenix.ma.android.util.functional.Lens

/**
 * State of the issue detail screen, one slice per machine, each read and replaced through the
 * lenses below.
 */
data class IssueDetailState(
    val base: CoreState = CoreState(),
    val issueInformationState: IssueInformationState = IssueInformationState(),
    val commentListState: CommentListState = CommentListState(),
    val commentFormState: CommentFormState = CommentFormState(),
    val imageState: ImageState = ImageState(),
    val assignmentState: AssignmentState = AssignmentState(),
    val authState: AuthState = AuthState(),
    val notifyOnUploadComplete: Boolean = false
) {
    companion object {

        /**
         * Each plain lens follows one pattern: get reads one field and set returns a copy with
         * only that field changed, so getting after setting gives back the value set.
         */
        val baseLens: Lens<IssueDetailState, CoreState> =
            Lens(get = { it.base }, set = { s, b -> s.copy(base = b) })

        val issueInformationLens: Lens<IssueDetailState, IssueInformationState> =
            Lens(get = { it.issueInformationState }, set = { s, b -> s.copy(issueInformationState = b) })

        val commentListLens: Lens<IssueDetailState, CommentListState> =
            Lens(get = { it.commentListState }, set = { s, b -> s.copy(commentListState = b) })

        val commentFormLens: Lens<IssueDetailState, CommentFormState> =
            Lens(get = { it.commentFormState }, set = { s, b -> s.copy(commentFormState = b) })

        val imageStateLens: Lens<IssueDetailState, ImageState> =
            Lens(get = { it.imageState }, set = { s, b -> s.copy(imageState = b) })

        val assignmentLens: Lens<IssueDetailState, AssignmentState> =
            Lens(get = { it.assignmentState }, set = { s, b -> s.copy(assignmentState = b) })

        val authMachineLens: Lens<IssueDetailState, AuthState> =
            Lens(get = { it.authState }, set = { s, b -> s.copy(authState = b) })

        /**
         * The upload slice's event is the screen's single event, which the view model publishes.
         */
        val uploadLens: Lens<IssueDetailState, UploadState> = Lens(
            get = { UploadState(it.notifyOnUploadComplete, it.base.singleEvent ?: NopSingleEvent()) },
            set = { s, b -> s.copy(notifyOnUploadComplete = b.notifyOnUploadComplete, base = s.base.copy(singleEvent = b.singleEvent)) })

        /**
         * Writes the busy count inside base, the slice baseLens covers, so a machine given
         * busyLens and CoreMachine through baseLens read and write one counter.
         */
        val busyLens: Lens<IssueDetailState, Int> =
            Lens(get = { it.base.busy }, set = { s, b -> s.copy(base = s.base.copy(busy = b)) })

        /**
         * Private; it only serves to build authStatusLens.
         */
        private val isLoggedInLens: Lens<AuthState, Boolean> =
            Lens(get = { it.isLoggedIn }, set = { s, b -> s.copy(isLoggedIn = b) })

        /**
         * get reads authState.isLoggedIn; set copies authState with the new flag, then copies the
         * screen state with that authState. Example: setting false on a logged-in state changes
         * only that one flag and leaves the rest of authState as it was.
         */
        val authStatusLens: Lens<IssueDetailState, Boolean> = authMachineLens.compose(isLoggedInLens)

        /**
         * The one IssueDetailRepository passed in is shared by the information, comment list,
         * comment form and assignment machines, so they all act on the issue it holds; the search
         * filter repository and auth helper are likewise shared with AuthMachine.
         */
        fun reducer(
            issueDetailRepository: IssueDetailRepository,
            attachmentRepository: AttachmentRepository,
            scfService: SCFService,
            oAuthService: OAuthService,
            placeProvider: PlaceProvider,
            searchFilterRepository: SearchFilterRepository,
            authManager: AuthManagerHelper
        ): ReduxMachine<IssueDetailState, PresenterAction> =
            CoreMachine(baseLens)
                .compose(IssueInformationMachine(issueInformationLens, issueDetailRepository, attachmentRepository, searchFilterRepository, authManager))
                .compose(CommentListMachine(commentListLens, issueDetailRepository, authManager))
                .compose(CommentFormMachine(commentFormLens, issueDetailRepository, authManager))
                .compose(ImageMachine(imageStateLens, attachmentRepository))
                .compose(UploadMachine(uploadLens))
                .compose(AssignmentSliceMachine(assignmentLens, issueDetailRepository))
                .compose(AuthMachine(authMachineLens, scfService, oAuthService, placeProvider, searchFilterRepository, authManager))
    }
}
