/*
 * Exposes slices of the issue-detail Redux state to the UI as LiveData, and turns the state's
 * single event into one-shot UI events. Each LiveData is derived through a lens on
 * IssueDetailState, so it changes only with its own slice. Construction dispatches the actions
 * that start observing the user and the membership session. publish hands each new state to the
 * base class, then pushes state.base.singleEvent into uiEvents only when it is a different
 * instance from the last one emitted.
 */
package com.obmenix.ma.android.issues.newDetail

import androidx.lifecycle.LiveData
import com.obmenix.ma.android.actions.ObserveUser
import com.obmenix.ma.android.actions.PresenterAction
import com.obmenix.ma.android.actions.UIAction
import com.obmenix.ma.android.assignment.AssignmentMachine
import com.obmenix.ma.android.assignment.AssignmentViewModel
import com.obmenix.ma.android.auth.AuthMachine
import com.obmenix.ma.android.livedata.SingleLiveEvent
import com.obmenix.ma.android.membership.MembershipMachine
import com.obmenix.ma.android.rxbase.ReduxStore
import com.obmenix.ma.android.rxbase.ReduxViewModel
import javax.inject.Inject

/**
 * Combines the base Redux view model with AssignmentViewModel, whose assignmentState is met by a
 * lens below.
 */
class IssueDetailViewModel @Inject constructor(store: ReduxStore<IssueDetailState, PresenterAction>) : ReduxViewModel<IssueDetailState, PresenterAction>(store),AssignmentViewModel{

    val uiEvents = SingleLiveEvent<UIAction>()

    val issueInformationStateLiveData: LiveData<IssueInformationMachine.IssueInformationState> = liveDataLens(IssueDetailState.issueInformationLens)
    val commentListState: LiveData<CommentListMachine.CommentListState> = liveDataLens(IssueDetailState.commentListLens)
    val commentFormState: LiveData<CommentFormMachine.CommentFormState> = liveDataLens(IssueDetailState.commentFormLens)
    val authState: LiveData<AuthMachine.AuthState> = liveDataLens(IssueDetailState.authMachineLens)
    private val imageStateLiveData: LiveData<ImageMachine.ImageState> = liveDataLens(IssueDetailState.imageStateLens)

    override val assignmentState: LiveData<AssignmentMachine.AssignmentState> = liveDataLens(IssueDetailState.assignmentLens)


    val busyStateLiveData: LiveData<Int> = liveDataLens(IssueDetailState.busyLens)

    init{
        // Dispatched in init, so the effects for ObserveUser and ObserveSession start as soon as
        // the view model is built, before any observer attaches.
        dispatch(ObserveUser())
        dispatch(MembershipMachine.Actions.ObserveSession)
    }

    override fun publish(state: IssueDetailState) {
        // Read before super.publish, so the comparison is against the event already delivered for
        // an earlier state.
        val uiEvent = uiEvents.value

        super.publish(state)
        // The comparison is by reference, so an equal but newly created event is still emitted,
        // while republishing the same instance is not.
        val newEvent = state.base.singleEvent

        // Only emit when a different event instance arrives
        if(newEvent !== uiEvent)
            uiEvents.value = newEvent

    }
}
