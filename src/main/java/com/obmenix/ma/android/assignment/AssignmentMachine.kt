/*
 * Holds the state of an assignment form and a reducer that turns each dispatched action into a new
 * immutable state. The reducer matches each action and builds the next state with the state's
 * with* helpers or with copy. The assignee and visibility helpers also raise a changed flag, which
 * the visibility sheet reads. The state also builds the rows of an assignee picker from its member
 * list and query.
 */
package com.obmenix.ma.android.assignment

import com.obmenix.ma.android.actions.PresenterAction
import com.obmenix.ma.android.objects.User
import timber.log.Timber

object AssignmentMachine {

    private const val TAG = "assignmentMachine"

    /**
     * Returns a new state for each known action; for any other action it logs a warning and
     * returns the same state object. ResetAssignee only clears hasAssigneeChanged and keeps the
     * chosen assignee.
     */
    val reducer: Reducer<AssignmentState> = { action, state ->
        when (action) {
            is Actions.ResetAssignee ->
                state.copy(hasAssigneeChanged = false)
            is Actions.SelectAssignee ->
                state.withAssignee(action.assignee)
            is Actions.SelectTitle ->
                state.withTitle(action.title)
            is Actions.SelectMessage ->
                state.withMessage(action.message)
            is Actions.SelectVisibility ->
                state.withVisibility(action.visibility)
            is Actions.Query ->
                state.copy(query = action.query)
            else ->
                state
                    .also { Timber.tag(TAG).w("unknown action: $action") }
        }
    }

    data class AssignmentState(
        val assignee: Assignee = Assignee.None,
        val hasAssigneeChanged: Boolean = assignee == null,
        val title: String = "",
        val message: String = "",
        val hasVisibilityChanged: Boolean = false,
        val visibility: Visibility = Visibility.INTERNAL,
        val errorMessage: String = "",
        val assignees: List<User> = emptyList(),
        val query: String = "") {

        /**
         * The rows of the assignee list: "unassigned" first, then the members whose name holds the
         * query; each with whether it is the current choice and the action a tap dispatches.
         */
        fun assignmentChoices(unassignmentLabel: String): List<Triple<User, Boolean, PresenterAction>> =
            listOf(Triple(User(name = unassignmentLabel), assignee == Assignee.None, Actions.SelectAssignee(Assignee.None) as PresenterAction)) +
                assignees
                    .filter { query.isBlank() || it.name?.contains(query, ignoreCase = true) == true }
                    .map { Triple(it, (assignee as? Assignee.Member)?.user?.id == it.id, Actions.SelectAssignee(Assignee.Member(it))) }

        /**
         * Sets the flag even when the same assignee is chosen again, so every selection raises it
         * until ResetAssignee clears it.
         */
        fun withAssignee(assignee: Assignee): AssignmentState {
            return copy(assignee = assignee, hasAssigneeChanged = true)
        }

        fun withTitle(title: String): AssignmentState {
            return copy(title = title)
        }

        fun withMessage(message: String): AssignmentState {
            return copy(message = message)
        }

        fun withVisibility(visibility: Visibility): AssignmentState {
            return copy(visibility = visibility, hasVisibilityChanged = true)
        }
    }

    object Actions {
        object ResetAssignee : Action()
        data class SelectAssignee(val assignee: Assignee) : Action()
        data class SelectTitle(val title: String) : Action()
        data class SelectMessage(val message: String) : Action()
        data class SelectVisibility(val visibility: Visibility) : Action()
        /**
         * Only stores the text; filtering happens in assignmentChoices. For example, members Ann
         * and Bob with query "AN" give the unassigned row and Ann, and a member whose name is null
         * is dropped unless the query is blank.
         */
        data class Query(val query: String) : Action()
    }

    enum class Visibility {
        INTERNAL,
        PUBLIC;

        fun isInternal() = this == INTERNAL
    }
}
