/*
 * Turns each presenter action into a new immutable ReportState, copying only the sub-states that
 * the action touches. Many branches end with reduceSteps, which works out the status of each
 * report step again from the current data. The move-forward and move-back helpers then skip any
 * step whose status is VOID. A draft refresh is applied only when it matches the location's
 * pending transaction id: CameraChange and UseCurrentLocation set that id, and reduceDraft,
 * PlaceFetch and ErrorDetails reset it to 0. One-shot effects such as error messages, HideKeyboard
 * and started activities reach the view through base.singleEvent, while BusyState and ReadyState
 * move a busy counter on base up and down.
 */
package com.obmenix.ma.android.report.rxredux

import com.obmenix.ma.android.R
import com.obmenix.ma.android.actions.Attachments.RefreshAttachments
import com.obmenix.ma.android.actions.Attachments.UploadComplete
import com.obmenix.ma.android.actions.BusyState
import com.obmenix.ma.android.actions.ErrorDetails
import com.obmenix.ma.android.actions.ForceReady
import com.obmenix.ma.android.actions.MapReady
import com.obmenix.ma.android.actions.Message
import com.obmenix.ma.android.actions.NavigationAction
import com.obmenix.ma.android.actions.PresenterAction
import com.obmenix.ma.android.actions.ProvideUserName
import com.obmenix.ma.android.actions.ReadyState
import com.obmenix.ma.android.actions.Report.AckConfirmStep
import com.obmenix.ma.android.actions.Report.CameraChange
import com.obmenix.ma.android.actions.Report.CategoryQuery
import com.obmenix.ma.android.actions.Report.ChangeVisibilityMode
import com.obmenix.ma.android.actions.Report.ClearAnswer
import com.obmenix.ma.android.actions.Report.ClearCategories
import com.obmenix.ma.android.actions.Report.ConfirmLocation
import com.obmenix.ma.android.actions.Report.HideKeyboard
import com.obmenix.ma.android.actions.Report.ImageSelected
import com.obmenix.ma.android.actions.Report.LocationPrecisionWarning
import com.obmenix.ma.android.actions.Report.MoveBack
import com.obmenix.ma.android.actions.Report.MoveForward
import com.obmenix.ma.android.actions.Report.MoveTo
import com.obmenix.ma.android.actions.Report.PlaceFetch
import com.obmenix.ma.android.actions.Report.PlaceSearch
import com.obmenix.ma.android.actions.Report.ReenableSubmit
import com.obmenix.ma.android.actions.Report.RefreshDraft
import com.obmenix.ma.android.actions.Report.SetLatLngOrigin
import com.obmenix.ma.android.actions.Report.SubmitAnswer
import com.obmenix.ma.android.actions.Report.SubmitForm
import com.obmenix.ma.android.actions.Report.SubmitFormAsGuest
import com.obmenix.ma.android.actions.Report.SubmitLocation
import com.obmenix.ma.android.actions.Report.ToggleMapType
import com.obmenix.ma.android.actions.Report.UseCurrentLocation
import com.obmenix.ma.android.actions.RetryImages
import com.obmenix.ma.android.actions.StartActivity
import com.obmenix.ma.android.actions.SuggestionResponse
import com.obmenix.ma.android.actions.UIAction
import com.obmenix.ma.android.data.report.Draft
import com.obmenix.ma.android.data.report.findWithLocation
import com.obmenix.ma.android.issues.newDetail.ImageMachine.ImageState
import com.obmenix.ma.android.location.Geo
import com.obmenix.ma.android.location.GeoAddress
import com.obmenix.ma.android.report.LocationState
import com.obmenix.ma.android.report.ReportState
import com.obmenix.ma.android.report.RequestCategoryState
import com.obmenix.ma.android.report.StepState
import com.obmenix.ma.android.report.StepStatus
import com.obmenix.ma.android.report.SynopsisState

/**
 * The reducer holds no fields of its own, so each result depends only on the incoming state and
 * action.
 */
class ReportReducer : ReduxReducer<ReportState, PresenterAction> {
    /**
     * Branches are tested from top to bottom, so an action matching several `is` checks takes the
     * first one. SubmitAnswer, ClearAnswer and any unlisted action return the state unchanged.
     */
    override fun reduce(state: ReportState, action: PresenterAction): ReportState {
        var stateOut = state
        // A few branch rules. ProvideUserName sets userNameAvailable only for a non-blank name.
        // PlaceSearch raises addressSearchPending, which SuggestionResponse or ErrorDetails
        // lowers. After CameraChange with transaction 5, pendingTransactionId is 5, so reduceSteps
        // keeps the location step INCOMPLETE until a matching draft resets the id to 0. PlaceFetch
        // sets the step to INVALID directly without calling reduceSteps. A null suggestion list is
        // stored as an empty one.
        stateOut = when (action) {
            is RefreshDraft -> reduceRefreshDraft(state, action)
            is ProvideUserName -> state.copy(personalInformationState = state.personalInformationState.copy(fullname = action.username), requestCategoryState = state.requestCategoryState.copy(userNameAvailable = action.username.isNotBlank()))
            is AckConfirmStep -> reduceAckConfirmStep(state, action)
            is NavigationAction -> reduceNavigationAction(state, action)
            is PlaceSearch -> state.copy(locationState = state.locationState.copy(address = action.query, addressSearchPending = true))
            is CameraChange -> state.copy(locationState = state.locationState.copy(location = action.latLng, zoom = action.zoom, pendingTransactionId = action.transactionId)).reduceSteps()

            is UseCurrentLocation -> state.copy(
                locationState = state.locationState.copy(
                    pendingTransactionId =
                    action.transactionId
                )
            ).reduceSteps()
            is PlaceFetch -> state.copy(locationState = state.locationState.copy(
                stepState = StepState(StepStatus.INVALID),
                pendingTransactionId = 0
            ))
            is SuggestionResponse -> state.copy(locationState = state.locationState.copy(addressCandidate = action.suggestions ?: emptyList(), addressSearchPending = false)).reduceSteps()
            is ClearCategories -> state.copy(requestCategoryState = RequestCategoryState(emptyList()))
            is CategoryQuery -> state.copy(requestCategoryState = state.requestCategoryState.copy(seekString = action.query))
            is RefreshAttachments -> {
                // The new image state is built first because reduceUris reads its thumbnail and
                // canAddImages. The location check inside reduceUris still reads the attachments
                // held before this action.
                val nextImageState = reduceImageState(state.imageState, action)
                state.copy(
                    synopsisState = reduceUris(nextImageState, state, action),
                    imageState = nextImageState
                )
            }
            is MapReady -> state.copy(locationState = state.locationState.refresh)
            is ToggleMapType -> reduceMapType(state)
            is SetLatLngOrigin -> state.copy(
                synopsisState = state.synopsisState.copy(
                    choice = action.origin
                )
            )
            is LocationPrecisionWarning -> state.copy(
                synopsisState = state.synopsisState.copy(
                    showMapWarning = action.visible,
                    lowResolutionMapPosition = action.point
                )
            )
            is SubmitAnswer -> state
            is ClearAnswer -> state
            is ChangeVisibilityMode -> reduceChangeVisibilityMode(state, action)
            is ImageSelected -> {
                // The thumbnail is read from the copy that already carries the new currentSelect,
                // so the synopsis and image state stay in step.
                val nextImage = state.imageState.copy(currentSelect = action.position)
                state.copy(
                    synopsisState = state.synopsisState.copy(
                        thumbnail = nextImage.thumbnail
                    ),
                    imageState = nextImage
                )
            }
            is SubmitForm -> state.copy(
                notifyOnUploadComplete = state.imageState.isUploading,
                submitDisabled = true
            )
            is SubmitFormAsGuest -> state.copy(
                notifyOnUploadComplete = state.imageState.isUploading,
                submitDisabled = true
            )
            is ReenableSubmit -> state.copy(submitDisabled = false)
            is RetryImages -> state.copy(notifyOnUploadComplete = true)
            is UploadComplete -> reduceUploadComplete(state, action)
            is ConfirmLocation -> state.copy(synopsisState = state.synopsisState.copy(showMap = false))
            is ErrorDetails -> state.copy(base = state.base.copy(singleEvent = action), locationState = state.locationState.copy(isMoving = false, addressSearchPending = false, pendingTransactionId = 0))
            is UIAction -> reduceUIAction(state, action)
            else -> state
        }
        return stateOut
    }

    /**
     * SubmitForm and SubmitFormAsGuest set notifyOnUploadComplete to whether images were still
     * uploading at submit time, and RetryImages sets it to true. An invalid upload is checked
     * first: it shows a retry message whose action is RetryImages and clears the flag. A valid
     * completion shows a message only when the flag is set, and otherwise leaves the state
     * unchanged.
     */
    private fun reduceUploadComplete(state: ReportState, uploadComplete: UploadComplete): ReportState = when {
        !uploadComplete.isValid() -> {
            state.copy(
                base = state.base.copy(
                    singleEvent = ErrorDetails(
                        Message(
                            textId = R.string.retry_image_message,
                            actionId = R.string.err_retry_btn_text,
                            action = RetryImages
                        )
                    )
                ),
                notifyOnUploadComplete = false
            )
        }
        // The flag is cleared together with showing the message, so one submission produces at
        // most one completion notice.
        state.notifyOnUploadComplete -> {
            state.copy(
                base = state.base.copy(
                    singleEvent = ErrorDetails(Message(textId = R.string.rpt_photo_uploading_complete, actionId = R.string.ok))
                ),
                notifyOnUploadComplete = false
            )
        }
        else -> state
    }

    /**
     * Leaving low-visibility mode is used after a draft that came from SubmitLocation and after
     * every forward move.
     */
    private fun ReportState.reduceRegularVisibility() = reduceChangeVisibilityMode(this, ChangeVisibilityMode(false))

    /**
     * Turning low visibility on only sets the flag. Turning it off also emits HideKeyboard and
     * restores the address field from the synopsis address, using an empty string when that is
     * null. It then clears the candidates and recomputes the steps, and clearing the candidates
     * alone can turn the location step VALID.
     */
    private fun reduceChangeVisibilityMode(reportState: ReportState, change: ChangeVisibilityMode): ReportState {
        return if (change.lowVisibility) reportState.copy(uiState = reportState.uiState.copy(lowVisibility = true)) else {
            reportState.copy(
                base = reportState.base.copy(singleEvent = HideKeyboard()),
                locationState = reportState.locationState.copy(address = reportState.synopsisState.address.orEmpty(), addressCandidate = listOf()),
                uiState = reportState.uiState.copy(lowVisibility = false)
            ).reduceSteps()
        }
    }

    private fun reduceUIAction(reportState: ReportState, action: UIAction): ReportState {
        // The action is stored on base.singleEvent for the view to pick up.
        val next = reportState.copy(base = reportState.base.copy(singleEvent = action))
        // StartActivity keeps the event but also sets the busy counter to 0 through ForceReady.
        return when (action) {
            is StartActivity -> reduceNavigationAction(next, ForceReady)
            else -> next
        }
    }

    /**
     * The two map styles swap on each toggle: Satellite becomes Default, and Default becomes
     * Satellite.
     */
    private fun reduceMapType(reportState: ReportState): ReportState =
        when (reportState.locationState.mapType) {
            LocationState.MapStyle.Satellite ->
                reportState.copy(
                    locationState = reportState.locationState.copy(mapType = LocationState.MapStyle.Default)
                )
            LocationState.MapStyle.Default ->
                reportState.copy(
                    locationState = reportState.locationState.copy(mapType = LocationState.MapStyle.Satellite)
                )
        }

    /**
     * A draft whose transaction does not match the pending id leaves the state untouched, so an
     * older location lookup cannot overwrite a newer camera position.
     */
    private fun reduceRefreshDraft(reportState: ReportState, action: RefreshDraft): ReportState =
        if (action.isValidForTransaction(reportState.locationState.pendingTransactionId)) {
            val changedState = reduceDraft(reportState, action.draft)
            if (action.source is SubmitLocation) changedState.reduceRegularVisibility() else changedState
        } else reportState

    /**
     * When the draft has no request category, both anonymousPermitted and permitGuestReporting are
     * false. For example, disguiseReporter true with a null category gives anonomize false. The
     * phone and contact fields fall back to false or an empty string when there is no sparse
     * category. Setting pendingTransactionId to 0 and emptying the candidates lets reduceSteps
     * mark the location step VALID whenever the draft's address is non-blank.
     */
    private fun reduceDraft(reportState: ReportState, draft: Draft): ReportState {
        val anonymousPermitted = (draft.requestCategory?.permitAnonymousReporting ?: false)
        return reportState.copy(
            synopsisState = reportState.synopsisState.copyAndMerge(draft),
            locationState = reportState.locationState.copy(
                location = draft.mapLocation,
                zoom = draft.mapZoom,
                isMoving = false,
                address = draft.address,
                reportAddress = draft.address,
                attribution = draft.attribution,
                addressCandidate = emptyList(),
                pendingTransactionId = 0
            ),
            requestCategoryState = reportState.requestCategoryState.copyAndMerge(draft),
            duplicateIssueState = reportState.duplicateIssueState.copy(duplicateIssueList = draft.duplicateIssues),
            detailsState = reportState.detailsState.copyAndMerge(draft),
            personalInformationState = reportState.personalInformationState.copy(
                anonomize = draft.disguiseReporter && anonymousPermitted,
                sharePhoneNumber = draft.sparseRequestCategory?.privateVisibility ?: false,
                publicPhone = draft.sparseRequestCategory?.title ?: "",
                contactName = draft.sparseRequestCategory?.organization ?: "",
                permitAnonymousReporting = anonymousPermitted,
                permitGuestReporting = draft.requestCategory?.permitGuestReporting ?: false
            )
        ).reduceSteps()
    }

    /**
     * Every step status is derived from the data alone, and each copy replaces only the status
     * while keeping the step's other fields, such as messages. Location is VALID only with a
     * non-blank reportAddress, no pending transaction and no candidates; otherwise it is
     * INCOMPLETE. Category is VALID only once a category is chosen. Duplicates is VALID only when
     * the list is non-empty and submission is not blocked; otherwise it is VOID and navigation
     * skips it. Images is VOID when blocked and VALID otherwise. Details is INVALID when it has
     * invalid values (ignoring EXCLUDE_LIST) or submission is blocked.
     */
    private fun ReportState.reduceSteps(): ReportState {
        val locationStateOut = locationState
        val requestCategoryStateOut = requestCategoryState
        val duplicateIssueStateOut = duplicateIssueState
        val imageStateOut = imageState
        val detailsStateOut = detailsState
        return this.copy(
            locationState = locationStateOut.copy(
                stepState =
                locationStateOut.stepState.copy(
                    if (!locationStateOut.reportAddress.isBlank() && locationStateOut.pendingTransactionId == 0 && locationStateOut.addressCandidate.isNullOrEmpty())
                        StepStatus.VALID else
                        StepStatus.INCOMPLETE
                )
            ),
            requestCategoryState = requestCategoryStateOut.copy(
                stepState =
                requestCategoryStateOut.stepState.copy(
                    if (requestCategoryStateOut.requestCategory != null)
                        StepStatus.VALID else
                        StepStatus.INCOMPLETE
                )
            ),
            duplicateIssueState = duplicateIssueStateOut.copy(stepState =
            duplicateIssueStateOut.stepState.copy(
                if (!duplicateIssueStateOut.duplicateIssueList.isNullOrEmpty() && !requestCategoryStateOut.blockedSubmission)
                    StepStatus.VALID else
                    StepStatus.VOID
            )
            ),
            imageState = imageStateOut.copy(
                stepState = imageStateOut.stepState.copy(
                    if (requestCategoryStateOut.blockedSubmission)
                        StepStatus.VOID else
                        StepStatus.VALID
                )
            ),
            detailsState = detailsStateOut.copy(
                stepState =
                detailsStateOut.stepState.copy(
                    if (detailsStateOut.hasInvalidValues(EXCLUDE_LIST) || requestCategoryStateOut.blockedSubmission) StepStatus.INVALID else StepStatus.VALID
                )
            )
        )
    }

    /**
     * A draft with invalid values or a blocking category is first merged, and then the
     * acknowledged step is marked INVALID with the action's messages. The reducer then moves
     * forward unless the merged state is on Details, where it stays. A draft that passes both
     * checks is not merged at all; the reducer only moves forward.
     */
    private fun reduceAckConfirmStep(state: ReportState, action: AckConfirmStep): ReportState =
        if (action.draft.hasInvalidValues(EXCLUDE_LIST) || action.draft.sparseRequestCategory?.isBlockSubmission == true) { // Draft was invalid or blocked: reduce the draft and mark the step invalid.
            val lastState = reduceDraft(state, action.draft).replaceStepState(action.step) {
                it.copy(status = StepStatus.INVALID, messages = action.messages)
            }
            if (lastState.currentStep != ReportState.Step.Details) reduceMoveForward(lastState) else lastState
        } else reduceMoveForward(state)

    /**
     * BusyState adds one to the busy counter. ReadyState subtracts one but never goes below zero,
     * so busy 0 stays 0 rather than -1. ForceReady resets the counter to 0 whatever its value.
     */
    private fun reduceNavigationAction(state: ReportState, action: NavigationAction): ReportState {
        val stateOut = state
        return when (action) {
            is MoveForward -> reduceMoveForward(state)
            is MoveBack -> reduceMoveBack(state)
            is MoveTo -> reduceMoveTo(state, action)
            is BusyState -> state.copy(base = state.base.copy(busy = state.base.busy + 1))
            is ReadyState -> state.copy(base = state.base.copy(busy = if (state.base.busy == 0) 0 else state.base.busy - 1))
            is ForceReady -> state.copy(base = state.base.copy(busy = 0))
            else -> stateOut
        }
    }

    /**
     * The reducer picks the first step after the current index whose status is not VOID. For
     * example, from index 1 with index 2 VOID and index 3 not, it moves to 3. If none is found,
     * currentStep is set again from the current index. Either way, the result leaves
     * low-visibility mode.
     */
    private fun reduceMoveForward(state: ReportState): ReportState =
        ((state.stepStates.withIndex().find { (index: Int, stepState: StepState) ->
            index > state.currentStepIndex && stepState.status != StepStatus.VOID
        })?.let { (foundStep, _) ->
            state.copy(synopsisState = state.synopsisState.copy(
                currentStep = ReportState.Step.toStep(
                    foundStep
                )
            ))
        } ?: state.copy(
            synopsisState = state.synopsisState.copy(
                currentStep = ReportState.Step.toStep(
                    state.currentStepIndex
                )
            )
        )).reduceRegularVisibility()

    /**
     * Filtering and then taking the last match gives the nearest earlier step that is not VOID.
     * For example, from index 3 with index 2 VOID, it moves to 1. Unlike moving forward, this does
     * not leave low-visibility mode.
     */
    private fun reduceMoveBack(state: ReportState): ReportState =
        state.stepStates.withIndex().filter { (index: Int, stepState: StepState) ->
            index < state.currentStepIndex && stepState.status != StepStatus.VOID
        }.findLast { true }?.let { (foundStep, _) ->
            state.copy(synopsisState = state.synopsisState.copy(currentStep = ReportState.Step.toStep(foundStep)))
        } ?: state.copy(synopsisState = state.synopsisState.copy(currentStep = ReportState.Step.toStep(state.currentStepIndex)))

    /**
     * The target step is set as given, without checking whether its status is VOID.
     */
    private fun reduceMoveTo(state: ReportState, action: MoveTo): ReportState =
        state.copy(synopsisState = state.synopsisState.copy(currentStep = action.step))

    /**
     * The attachments and the maximum are replaced. The selection index comes from the old image
     * state's generateNewIndex, given the new attachment count.
     */
    private fun reduceImageState(imageState: ImageState, action: RefreshAttachments) =
        imageState.copy(
            attachments = action.attachments,
            maxImages = action.max,
            currentSelect = imageState.generateNewIndex(action.attachments.size)
        )

    /**
     * The result is true only when none of the current attachments carries a location and the
     * report status differs from the saved-status string.
     */
    private fun checkForImageLocation(reportState: ReportState): Boolean =
        (reportState.imageState.attachments.findWithLocation() == null) &&
                (reportState.synopsisState.reportStatus != "ReportStatus:SAVED")

    /**
     * When the check passes, the synopsis location fields are rebuilt from the new attachments.
     * Otherwise only the thumbnail and the canAddImage flag are refreshed.
     */
    private fun reduceUris(newImageState: ImageState, reportState: ReportState, action: RefreshAttachments): SynopsisState = if (checkForImageLocation(reportState)) {
        imageLocationReportState(newImageState, reportState, action)
    } else {
        reportState.synopsisState.copy(
            thumbnail = newImageState.thumbnail,
            canAddImage = newImageState.canAddImages
        )
    }

    /**
     * The search runs over the new attachments. When no location is found, mapPosition and address
     * become null and addressComponents becomes a default GeoAddress, replacing whatever the
     * synopsis held before.
     */
    private fun imageLocationReportState(newImageState: ImageState, reportState: ReportState, action: RefreshAttachments): SynopsisState {
        val imageLocation = action.attachments.findWithLocation()
        val location = imageLocation?.location
        // The choice switches to CONFIRMED only when it is not already confirmed and a located
        // image's address equals the synopsis address. In every other case the existing choice is
        // kept.
        val newChoice = if (reportState.synopsisState.choice != ImageState.LatlngOrigin.CONFIRMED &&
            imageLocation != null && imageLocation.address == reportState.synopsisState.address
        ) ImageState.LatlngOrigin.CONFIRMED else reportState.synopsisState.choice
        return reportState.synopsisState.copy(
            choice = newChoice,
            mapPosition = location?.let(Geo::latLng),
            address = if (location != null) imageLocation?.address else null,
            addressComponents = (if (location != null) imageLocation?.addressComponents else null) ?: GeoAddress(),
            thumbnail = newImageState.thumbnail,
            canAddImage = newImageState.canAddImages
        )
    }

    /**
     * EXCLUDE_LIST is passed to every hasInvalidValues call here, so the "base" entry is left out
     * of the validity checks on both drafts and details.
     */
    companion object {
        val EXCLUDE_LIST = listOf("base")
    }
}
