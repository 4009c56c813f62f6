package com.obmenix.ma.android.report

import com.obmenix.ma.android.auth.AuthMachine
import com.obmenix.ma.android.data.report.Draft
import com.obmenix.ma.android.data.report.hasInvalidValues
import com.obmenix.ma.android.issues.newDetail.ImageMachine.ImageState
import com.obmenix.ma.android.objects.Issue
import com.obmenix.ma.android.objects.Question
import com.obmenix.ma.android.rxbase.CoreMachine
import com.obmenix.ma.android.util.functional.Lens

/**
 * State of the report screen: one slice per step, the synopsis (which also holds the current
 * step), and the shared busy/event and sign-in slices.
 */
data class ReportState(
    val base: CoreMachine.CoreState = CoreMachine.CoreState(),
    val authState: AuthMachine.AuthState = AuthMachine.AuthState(),
    val uiState: UiState = UiState(),
    val synopsisState: SynopsisState = SynopsisState(),
    val locationState: LocationState = LocationState(),
    val requestCategoryState: RequestCategoryState = RequestCategoryState(),
    val duplicateIssueState: DuplicateIssueState = DuplicateIssueState(),
    val imageState: ImageState = ImageState(),
    val detailsState: DetailsState = DetailsState(),
    val personalInformationState: PersonalInformationState = PersonalInformationState(),
    val notifyOnUploadComplete: Boolean = false,
    val submitDisabled: Boolean = false
) {

    /**
     * The steps in the order they are shown; the ordinal is the index in stepStates.
     */
    enum class Step {
        Location,
        RequestCategory,
        DuplicateIssue,
        Image,
        Details,
        PersonalInformation;

        companion object {
            fun toStep(index: Int): Step = values()[index]
        }
    }

    val currentStep: Step get() = synopsisState.currentStep

    val currentStepIndex: Int get() = currentStep.ordinal

    val stepStates: List<StepState>
        get() = listOf(
            locationState.stepState,
            requestCategoryState.stepState,
            duplicateIssueState.stepState,
            imageState.stepState,
            detailsState.stepState,
            personalInformationState.stepState
        )

    /**
     * A copy whose step has the state given by change.
     */
    fun replaceStepState(step: Step, change: (StepState) -> StepState): ReportState = when (step) {
        Step.Location -> copy(locationState = locationState.copy(stepState = change(locationState.stepState)))
        Step.RequestCategory -> copy(requestCategoryState = requestCategoryState.copy(stepState = change(requestCategoryState.stepState)))
        Step.DuplicateIssue -> copy(duplicateIssueState = duplicateIssueState.copy(stepState = change(duplicateIssueState.stepState)))
        Step.Image -> copy(imageState = imageState.copy(stepState = change(imageState.stepState)))
        Step.Details -> copy(detailsState = detailsState.copy(stepState = change(detailsState.stepState)))
        Step.PersonalInformation -> copy(personalInformationState = personalInformationState.copy(stepState = change(personalInformationState.stepState)))
    }

    companion object {
        val baseLens = Lens<ReportState, CoreMachine.CoreState>(
            get = { it.base },
            set = { s, base -> s.copy(base = base) }
        )

        val authMachineLens = Lens<ReportState, AuthMachine.AuthState>(
            get = { it.authState },
            set = { s, auth -> s.copy(authState = auth) }
        )
    }
}

/**
 * Open issues of the chosen category near the location, which the user may vote on instead.
 */
data class DuplicateIssueState(
    val duplicateIssueList: List<Issue> = emptyList(),
    val stepState: StepState = StepState(StepStatus.VOID)
)

/**
 * The category's questions and the answers given so far, by the question's primary key.
 */
data class DetailsState(
    val questions: List<Question> = emptyList(),
    val fieldValues: Map<String, FieldValue> = emptyMap(),
    val stepState: StepState = StepState()
) {
    fun hasInvalidValues(exclude: List<String> = emptyList()) = hasInvalidValues(fieldValues, exclude)

    fun copyAndMerge(draft: Draft): DetailsState = copy(
        questions = draft.requestCategory?.questions ?: emptyList(),
        fieldValues = draft.fieldValues
    )
}

/**
 * Who reports: the signed-in user's name, whether the report may be anonymous or sent as a guest.
 */
data class PersonalInformationState(
    val fullname: String = "",
    val anonomize: Boolean = false,
    val sharePhoneNumber: Boolean = false,
    val publicPhone: String = "",
    val contactName: String = "",
    val permitAnonymousReporting: Boolean = false,
    val permitGuestReporting: Boolean = false,
    val stepState: StepState = StepState(StepStatus.VALID)
)
