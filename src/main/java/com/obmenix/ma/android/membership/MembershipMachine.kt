/*
 * Mirrors the user session into the picker's state. On each UserSessionChanged action, focusReduce
 * replaces the membership list and the current membership; every other action leaves the state as
 * it is. It runs no effects, so the state fills only once another machine emits
 * UserSessionChanged.
 */
package com.obmenix.ma.android.membership

import com.obmenix.ma.android.actions.InteractorAction
import com.obmenix.ma.android.actions.PresenterAction
import com.obmenix.ma.android.actions.UIAction
import com.obmenix.ma.android.auth.AuthMachine
import com.obmenix.ma.android.login.AuthManagerHelper
import com.obmenix.ma.android.objects.Membership
import com.obmenix.ma.android.rxbase.LensMachine
import com.obmenix.ma.android.util.functional.Lens
import io.reactivex.Observable

/**
 * Keeps the signed-in user's memberships and the one chosen for this device, for the membership
 * picker. Picking one goes through [AuthMachine.Actions.SelectMembership].
 */
class MembershipMachine(
    private val authManagerHelper: AuthManagerHelper,
    override val lens: Lens<MembershipState, MembershipMachineState>
) : LensMachine<MembershipState, MembershipMachine.MembershipMachineState, PresenterAction>(lens) {

    interface Actions {
        /**
         * Starts following the user session.
         */
        object ObserveSession : InteractorAction()

        /**
         * The membership has been stored; the picker closes.
         */
        object FinishMembershipPicker : UIAction()
    }

    data class MembershipMachineState(
        val memberships: List<Membership> = listOf(),
        val currentMembership: Membership? = null
    ) {
        /**
         * Compares ids rather than whole objects, so an equal membership from another load still
         * shows as current.
         */
        fun isCurrent(membership: Membership): Boolean = membership.id == currentMembership?.id
    }

    /**
     * A session with no user gives an empty list, and a session without a chosen membership clears
     * currentMembership.
     */
    override fun focusReduce(state: MembershipMachineState, action: PresenterAction): MembershipMachineState =
        when (action) {
            is AuthMachine.Actions.UserSessionChanged -> state.copy(
                memberships = action.userSession.currentUser?.memberships ?: listOf(),
                currentMembership = action.userSession.currentMembership
            )
            else -> state
        }

    /**
     * No effects: the state changes only through focusReduce.
     */
    override fun focusEffects(): List<(Observable<PresenterAction>, () -> MembershipMachineState) -> Observable<out PresenterAction>> =
        listOf()
}
