/*
 * Holds the side effects of the report machine. Each entry in effects reads the dispatched actions
 * and returns new ones. The helpers on and busy pick a single action class, with busy going
 * through CoreMachine.busyWrap. Draft changes are stored through the repository and come back as
 * RefreshDraft carrying the source action. Errors become ErrorDetails, so one failure does not end
 * the stream. Map moves, GPS and place lookups all produce SubmitLocation, and that action
 * refreshes the categories and duplicates. Submission waits until the attachment repository stops
 * uploading.
 */
package com.obmenix.ma.android.report.rxredux

import android.content.Context
import com.obmenix.ma.android.R
import com.obmenix.ma.android.actions.Attachments.AddCameraImage
import com.obmenix.ma.android.actions.Attachments.AddImages
import com.obmenix.ma.android.actions.Attachments.ClearAllMedia
import com.obmenix.ma.android.actions.Attachments.UploadComplete
import com.obmenix.ma.android.actions.ErrorDetails
import com.obmenix.ma.android.actions.InteractorAction
import com.obmenix.ma.android.actions.Message
import com.obmenix.ma.android.actions.PresenterAction
import com.obmenix.ma.android.actions.Report.ClearAnswer
import com.obmenix.ma.android.actions.Report.ConfirmLocation
import com.obmenix.ma.android.actions.Report.ConfirmStep
import com.obmenix.ma.android.actions.Report.AckConfirmStep
import com.obmenix.ma.android.actions.Report.CameraChange
import com.obmenix.ma.android.actions.Report.IssueCreationResponse
import com.obmenix.ma.android.actions.Report.PlaceFetch
import com.obmenix.ma.android.actions.Report.PlaceSearch
import com.obmenix.ma.android.actions.Report.ReenableSubmit
import com.obmenix.ma.android.actions.Report.RefreshDraft
import com.obmenix.ma.android.actions.Report.RequestTypeSelected
import com.obmenix.ma.android.actions.Report.SubmitAnswer
import com.obmenix.ma.android.actions.Report.SubmitForm
import com.obmenix.ma.android.actions.Report.SubmitFormAsGuest
import com.obmenix.ma.android.actions.Report.SubmitLocation
import com.obmenix.ma.android.actions.Report.UnVoteIssue
import com.obmenix.ma.android.actions.Report.UseCurrentLocation
import com.obmenix.ma.android.actions.Report.VoteIssue
import com.obmenix.ma.android.actions.RetryImages
import com.obmenix.ma.android.analytics.EventTracker
import com.obmenix.ma.android.data.SearchFilterRepository
import com.obmenix.ma.android.data.report.AttachmentRepository
import com.obmenix.ma.android.data.report.Draft
import com.obmenix.ma.android.data.report.ReportStepperRepository
import com.obmenix.ma.android.location.Geo
import com.obmenix.ma.android.location.GeocoderRepository
import com.obmenix.ma.android.login.AuthManagerHelper
import com.obmenix.ma.android.objects.DetailedServiceRequestType
import com.obmenix.ma.android.report.FieldValue
import com.obmenix.ma.android.report.ReportState
import com.obmenix.ma.android.repository.RemoteStringsRepo
import com.obmenix.ma.android.rxbase.CoreMachine
import io.reactivex.Observable
import io.reactivex.Single

/**
 * The work behind the report steps: geocoding the map position, searching addresses, loading
 * categories, duplicates and questions, keeping the draft, handling photos and submitting.
 * Every change of the draft comes back as RefreshDraft.
 */
class ReportEffects(
    private val reportStepperRepository: ReportStepperRepository,
    private val attachmentRepository: AttachmentRepository,
    private val eventTracker: EventTracker,
    private val context: Context,
    private val geocoderRepository: GeocoderRepository,
    private val searchFilterRepository: SearchFilterRepository,
    private val remoteStringsRepo: RemoteStringsRepo,
    private val authManager: AuthManagerHelper
) : ReduxEffects<ReportState, PresenterAction> {

    /**
     * The key for this report's photos. It is used to fetch them, to clear them after a successful
     * submission and by submit.
     */
    private val reportKey = AttachmentRepository.REPORT_REPOSITORY_KEY

    /**
     * On start: the kept draft, with the categories of its location, and the kept photos.
     */
    private val loadDraft: (Observable<PresenterAction>, () -> ReportState) -> Observable<out PresenterAction> = { _, _ ->
        reportStepperRepository.updateDraftSingle { draft -> reportStepperRepository.refreshCategories(draft) }
            .map<PresenterAction> { (_, draft) -> RefreshDraft(draft, InitialDraft) }
            .onErrorReturn { ErrorDetails(it) }
            .toObservable()
    }

    /**
     * This effect ignores the actions and forwards everything the attachment repository emits for
     * the report key.
     */
    private val observeAttachments: (Observable<PresenterAction>, () -> ReportState) -> Observable<out PresenterAction> = { _, _ ->
        attachmentRepository.fetch(reportKey)
    }

    /**
     * When the map moves, its position is reverse geocoded. The zoom and transactionId are passed
     * through unchanged.
     */
    private val cameraChange = on(CameraChange::class.java) { action ->
        geocoderRepository.reverseGeocode(action.latLng)
            .map<PresenterAction> {
                // This SubmitLocation is dispatched again and handled by submitLocation, which
                // writes it into the draft.
                SubmitLocation(
                    location = action.latLng,
                    source = SubmitLocation.LocationSource.Map,
                    zoom = action.zoom,
                    address = it.address.match_addr,
                    transactionId = action.transactionId,
                    addressList = emptyList()
                )
            }
            .onErrorReturn { ErrorDetails(it) }
            .toObservable()
    }

    /**
     * The device location goes through the same reverse geocoding as a map move, but with source
     * Gps and the fixed address zoom.
     */
    private val useCurrentLocation = busy(UseCurrentLocation::class.java) { action ->
        geocoderRepository.locationMaybe()
            .flatMapSingle { point ->
                geocoderRepository.reverseGeocode(point).map {
                    SubmitLocation(
                        location = point,
                        source = SubmitLocation.LocationSource.Gps,
                        zoom = Geo.ZOOM_ADDRESS,
                        address = it.address.match_addr,
                        transactionId = action.transactionId,
                        addressList = emptyList()
                    )
                }
            }
            .map<PresenterAction> { it }
            .onErrorReturn { ErrorDetails(it) }
            .toObservable()
    }

    /**
     * The suggestions are dispatched as they come from the geocoder.
     */
    private val placeSearch = busy(PlaceSearch::class.java) { action ->
        geocoderRepository.placeSuggestions(action.query, action.latLng)
            .map<PresenterAction> { it }
            .onErrorReturn { ErrorDetails(it) }
            .toObservable()
    }

    /**
     * Only the first candidate is used. An empty candidate list gives ErrorDetails with
     * rpt_address_unknown rather than a location.
     */
    private val placeFetch = busy(PlaceFetch::class.java) { action ->
        geocoderRepository.placeDetails(action.text, action.magicKey)
            .map<PresenterAction> { response ->
                response.candidates.firstOrNull()?.let { candidate ->
                    SubmitLocation(
                        location = Geo.point(candidate.latLng()),
                        source = SubmitLocation.LocationSource.Place,
                        zoom = Geo.ZOOM_ADDRESS,
                        address = candidate.address,
                        addressList = emptyList()
                    )
                } ?: ErrorDetails(Message(textId = R.string.rpt_address_unknown))
            }
            .onErrorReturn { ErrorDetails(it) }
            .toObservable()
    }

    /**
     * A new location: the categories there, and the duplicates of the chosen category near it.
     */
    private val submitLocation = busy(SubmitLocation::class.java) { action ->
        reportStepperRepository.updateDraftSingle { draft ->
            reportStepperRepository.refreshCategories(
                draft.copy(
                    location = action.location,
                    locationSource = action.source,
                    address = action.address,
                    addressComponents = action.addressComponents,
                    attribution = action.attribution,
                    mapLocation = action.location,
                    mapZoom = action.zoom,
                    addressHint = action.addressHint,
                    addressType = action.addressType
                )
            ).flatMap { withDuplicates(it) }
        }.refresh(action)
    }

    /**
     * If detailedRequestType yields nothing, toSingle substitutes a detailed type built only from
     * the chosen type's id and title. A successful choice emits RefreshDraft and then
     * AckConfirmStep, so the category step is acknowledged right after a tap. Any error emits a
     * single ErrorDetails.
     */
    private val requestTypeSelected = busy(RequestTypeSelected::class.java) { action ->
        reportStepperRepository.detailedRequestType(action.requestType)
            .toSingle(DetailedServiceRequestType(id = action.requestType.id, title = action.requestType.title))
            .flatMap { detailed ->
                reportStepperRepository.updateDraftSingle { draft ->
                    val fieldValues = detailed.questions.associate { q ->
                        q.primaryKey to (draft.fieldValues[q.primaryKey]?.copy(requiredField = q.isRequired)
                            ?: FieldValue(requiredField = q.isRequired))
                    }
                    // The answers are rebuilt from the new category's questions. Answers whose
                    // keys appear in both keep their text and take the new isRequired. Answers to
                    // questions the new category lacks are dropped. Anonymity stays on only if it
                    // was already on and the new category permits it.
                    withDuplicates(
                        draft.copy(
                            sparseRequestCategory = action.requestType,
                            requestCategory = detailed,
                            fieldValues = fieldValues,
                            disguiseReporter = draft.disguiseReporter && detailed.permitAnonymousReporting
                        )
                    )
                }
            }
            .flatMapObservable { (_, draft) ->
                Observable.just<PresenterAction>(
                    RefreshDraft(draft, action),
                    AckConfirmStep(ReportState.Step.RequestCategory, draft)
                )
            }
            .onErrorReturn { ErrorDetails(it) }
    }

    /**
     * Checks the draft for the step. On the details step every required question left blank is
     * marked, and the step stays until they are answered.
     */
    private val confirmStep = on(ConfirmStep::class.java) { action ->
        val requiredMessage = context.getString(R.string.rpt_field_required)
        // updateDraft stores the marked draft, so the errors persist beyond this acknowledgment.
        // Values that are not both required and blank keep any error they already had.
        reportStepperRepository.updateDraft { draft ->
            if (action.step == ReportState.Step.Details) {
                draft.copy(fieldValues = draft.fieldValues.mapValues { (_, value) ->
                    if (value.requiredField && value.isBlank()) value.copy(error = requiredMessage) else value
                })
            } else draft
        }.map<PresenterAction> { (_, draft) ->
            val messages = draft.fieldValues.values.mapNotNull { it.error }.distinct()
            // The messages are collected from every field's error and then deduplicated, so three
            // blank required answers produce one message. Steps other than Details always get an
            // empty list.
            AckConfirmStep(action.step, draft, if (action.step == ReportState.Step.Details) messages else emptyList())
        }.onErrorReturn { ErrorDetails(it) }
            .toObservable()
    }

    /**
     * action.answer.answer is used as the question's primary key.
     */
    private val submitAnswer = on(SubmitAnswer::class.java) { action ->
        reportStepperRepository.updateDraft { draft ->
            val key = action.answer.answer
            val question = draft.requestCategory?.questions?.find { it.primaryKey == key }
            // An answer to a question the category does not have is stored as not required.
            val required = question?.isRequired ?: false
            val value = if (question?.questionType == MULTI_VALUE_TYPE) {
                // The text is split on commas, blank pieces are dropped and repeats collapse:
                // "a,,b,a" gives {a, b}. Pieces are not trimmed, so "a, b" gives "a" and " b".
                FieldValue(requiredField = required, multiValue = action.answer.displayText.split(",").filter { it.isNotBlank() }.toSet())
            } else {
                FieldValue(action.answer.displayText, requiredField = required)
            }
            // The new value replaces the old one for this key, including any error it carried.
            draft.copy(fieldValues = draft.fieldValues + (key to value))
        }.refresh(action)
    }

    private val clearAnswer = on(ClearAnswer::class.java) { action ->
        reportStepperRepository.updateDraft { draft ->
            val old = draft.fieldValues[action.key] ?: return@updateDraft draft
            // Only requiredField survives; the answer and its error are dropped. An unknown key
            // leaves the draft as it was, but RefreshDraft is still sent.
            draft.copy(fieldValues = draft.fieldValues + (action.key to FieldValue(requiredField = old.requiredField)))
        }.refresh(action)
    }

    /**
     * Clearing this flag also hides the map on the next refresh, because SynopsisState copies it
     * into showMap.
     */
    private val confirmLocation = on(ConfirmLocation::class.java) { action ->
        reportStepperRepository.updateDraft { it.copy(confirmationRequiredLocation = false) }.refresh(action)
    }

    /**
     * After the vote, the duplicates are fetched again, so the list reflects the vote.
     */
    private val voteIssue = busy(VoteIssue::class.java) { action ->
        reportStepperRepository.vote(action.issue)
            .flatMapSingle { reportStepperRepository.updateDraftSingle { withDuplicates(it) } }
            .map<PresenterAction> { (_, draft) -> RefreshDraft(draft, action) }
            .onErrorReturn { ErrorDetails(it) }
            .toObservable()
    }

    /**
     * This mirrors voteIssue, calling unvote.
     */
    private val unVoteIssue = busy(UnVoteIssue::class.java) { action ->
        reportStepperRepository.unvote(action.issue)
            .flatMapSingle { reportStepperRepository.updateDraftSingle { withDuplicates(it) } }
            .map<PresenterAction> { (_, draft) -> RefreshDraft(draft, action) }
            .onErrorReturn { ErrorDetails(it) }
            .toObservable()
    }

    /**
     * Photos go to the attachment repository, which answers with UploadComplete.
     */
    private val attachments: (Observable<PresenterAction>, () -> ReportState) -> Observable<out PresenterAction> = { actions, _ ->
        actions.filter { it is AddImages || it is AddCameraImage || it is RetryImages || it is ClearAllMedia }
            .flatMap { attachmentRepository.dispatch(it as InteractorAction) }
            .filter { it !is UploadComplete || it.cacheKey == AttachmentRepository.REPORT_REPOSITORY_KEY }
    }

    /**
     * Sign-in is forced before submit runs. The guest path below skips this and calls submit
     * directly.
     */
    private val submitForm = busy(SubmitForm::class.java) { _ ->
        authManager.forceSignin(submit())
    }

    private val submitFormAsGuest = busy(SubmitFormAsGuest::class.java) { _ ->
        submit()
    }

    /**
     * Waits for the photos to finish uploading; a failed photo stops the submission (the upload
     * message offers the retry).
     */
    private fun submit(): Observable<PresenterAction> =
        attachmentRepository.fetch(reportKey)
            .filter { !it.isUploading }
            .firstOrError()
            .flatMapObservable { refresh ->
                if (!refresh.isValid) {
                    // Any photo that is not valid stops the submission and only sends
                    // ReenableSubmit. If the fetch completes before a refresh that is not
                    // uploading, firstOrError fails. That failure, like any error in submitting,
                    // ends in ReenableSubmit followed by ErrorDetails.
                    Observable.just<PresenterAction>(ReenableSubmit)
                } else {
                    // A token is requested from authManager on both paths, including the guest
                    // path.
                    reportStepperRepository.submitReport(refresh.attachments, authManager.provideToken())
                        .flatMapObservable { response ->
                            if (response.issue != null) {
                                // On success the photos are cleared first. ignoreElements drops
                                // what the clearing emits, so only the response is dispatched
                                // after it.
                                attachmentRepository.dispatch(ClearAllMedia(reportKey))
                                    .ignoreElements()
                                    .andThen(Observable.just<PresenterAction>(response))
                            } else {
                                // A response without an issue re-enables submit and is still
                                // dispatched, after ReenableSubmit.
                                Observable.just<PresenterAction>(ReenableSubmit, response)
                            }
                        }
                }
            }
            .onErrorResumeNext { e: Throwable -> Observable.just(ReenableSubmit, ErrorDetails(e)) }

    /**
     * The effect receives only actions of actionClass; the state reader is ignored.
     */
    private fun <X : PresenterAction> on(actionClass: Class<X>, effect: (X) -> Observable<out PresenterAction>) =
        CoreMachine.sideEffectForAction<ReportState, PresenterAction, X>(actionClass) { action, _ -> effect(action) }

    /**
     * This is like on, but wrapped by CoreMachine.busyWrap; the state reader is again ignored.
     */
    private fun <X : PresenterAction> busy(actionClass: Class<X>, effect: (X) -> Observable<out PresenterAction>) =
        CoreMachine.busyWrap<ReportState, X>(actionClass) { action, _ -> effect(action) }

    /**
     * The result never fails: an error in fetching duplicates gives the draft an empty duplicate
     * list.
     */
    private fun withDuplicates(draft: Draft): Single<Draft> {
        val category = draft.sparseRequestCategory
        val location = draft.location
        // Without a category or location, with a blank category url, or with a category that
        // blocks submission, the duplicate list is emptied and no request is made.
        if (category == null || location == null || category.url.isBlank() || category.isBlockSubmission) {
            return Single.just(draft.copy(duplicateIssues = emptyList()))
        }
        // For a category url ending in /types/7 at lat 52.1, lng 4.3, this builds
        // /types/7/potential_duplicates?lat=52.1&lng=4.3 on the same base.
        val url = "${category.url}/potential_duplicates?lat=${location.lat}&lng=${location.lng}"
        return reportStepperRepository.duplicateIssue(url)
            .map { draft.copy(duplicateIssues = it) }
            .onErrorReturnItem(draft.copy(duplicateIssues = emptyList()))
    }

    /**
     * This turns a draft update into RefreshDraft carrying the second draft of the pair. Errors
     * become ErrorDetails.
     */
    private fun Single<Pair<Draft, Draft>>.refresh(source: PresenterAction): Observable<PresenterAction> =
        map<PresenterAction> { (_, draft) -> RefreshDraft(draft, source) }
            .onErrorReturn { ErrorDetails(it) }
            .toObservable()

    /**
     * Each effect defined above appears here. A new effect must be added to this list to become
     * part of effects.
     */
    override val effects: List<(Observable<PresenterAction>, () -> ReportState) -> Observable<out PresenterAction>> = listOf(
        loadDraft,
        observeAttachments,
        cameraChange,
        useCurrentLocation,
        placeSearch,
        placeFetch,
        submitLocation,
        requestTypeSelected,
        confirmStep,
        submitAnswer,
        clearAnswer,
        confirmLocation,
        voteIssue,
        unVoteIssue,
        attachments,
        submitForm,
        submitFormAsGuest
    )

    /**
     * The source of the draft read when the screen opens.
     */
    private object InitialDraft : PresenterAction()

    companion object {
        // This is compared with questionType in submitAnswer to decide whether an answer is split
        // into a set.
        const val MULTI_VALUE_TYPE = "multivaluelist"
    }
}
