/*
 * Keeps the detail screen's assignment slice in step with the issue and sends assignments.
 * focusReduce rebuilds the slice from each refreshed issue, keeping the loaded members and the
 * search query, and hands every assignment Action to AssignmentMachine's reducer. The two effects
 * load the members that can be assigned and, once a visibility is picked, send the assignee chosen
 * earlier in the state.
 */
package com.obmenix.ma.android.issues.newDetail

import com.obmenix.ma.android.actions.ErrorDetails
import com.obmenix.ma.android.actions.InteractorAction
import com.obmenix.ma.android.actions.IssueDetail.RefreshIssueDetail
import com.obmenix.ma.android.actions.PresenterAction
import com.obmenix.ma.android.actions.UIAction
import com.obmenix.ma.android.assignment.Action
import com.obmenix.ma.android.assignment.Assignee
import com.obmenix.ma.android.assignment.AssignmentMachine
import com.obmenix.ma.android.assignment.AssignmentMachine.AssignmentState
import com.obmenix.ma.android.objects.User
import com.obmenix.ma.android.rxbase.LensMachine
import com.obmenix.ma.android.util.Either
import com.obmenix.ma.android.util.functional.Lens

import io.reactivex.Observable

/**
 * The assignment slice of the detail screen: AssignmentMachine's reducer, the issue's current
 * assignee, the assignable members, and sending the assignment once its visibility is chosen.
 */
class AssignmentSliceMachine(
    override val lens: Lens<IssueDetailState, AssignmentState>,
    private val issueDetailRepository: IssueDetailRepository
) : LensMachine<IssueDetailState, AssignmentState, PresenterAction>(lens) {

    interface Actions {
        object LoadAssignees : InteractorAction()
        data class RefreshAssignees(val assignees: List<User>) : PresenterAction()
        /**
         * A new instance is made for each completion, so two completions are never the same
         * object.
         */
        class AssignmentDone : UIAction()
    }

    /**
     * A refreshed issue resets the chosen assignee to the issue's own assignee, or to
     * Assignee.None when it has none, so a choice not yet sent is dropped.
     */
    override fun focusReduce(state: AssignmentState, action: PresenterAction): AssignmentState = when (action) {
        is RefreshIssueDetail -> AssignmentState(
            assignee = action.issue.assignee?.let { Assignee.Member(it) } ?: Assignee.None,
            assignees = state.assignees,
            query = state.query
        )
        is Actions.RefreshAssignees -> state.copy(assignees = action.assignees)
        is Action -> AssignmentMachine.reducer(action, state)
        else -> state
    }

    private val loadAssignees = busyWrap(Actions.LoadAssignees::class.java) { _, _ ->
        issueDetailRepository.assignees().map {
            when (it) {
                is Either.Error -> ErrorDetails(it.error)
                is Either.Value -> Actions.RefreshAssignees(it.value)
            }
        }.toObservable()
    }

    /**
     * Choosing the visibility sends the chosen assignee.
     */
    private val assign = busyWrap(AssignmentMachine.Actions.SelectVisibility::class.java) { action, state ->
        val user = (state().assignee as? Assignee.Member)?.user
        // The cast leaves user null for anything other than a member. On failure the error is
        // shown and ResetAssignee follows. On success the returned issue is refreshed, which
        // rebuilds this slice, and AssignmentDone goes to the view.
        issueDetailRepository.assign(user, action.visibility).flatMapObservable {
            when (it) {
                is Either.Error -> Observable.just<PresenterAction>(ErrorDetails(it.error), AssignmentMachine.Actions.ResetAssignee)
                is Either.Value -> Observable.just(RefreshIssueDetail(it.value), Actions.AssignmentDone())
            }
        }
    }

    override fun focusEffects(): List<(Observable<PresenterAction>, () -> AssignmentState) -> Observable<out PresenterAction>> =
        listOf(loadAssignees, assign)
}
