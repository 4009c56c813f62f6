/*
 * Holds the combined state of the membership screen as three slices (core, auth and membership),
 * each defaulting to a fresh instance. Lenses let each machine read and replace only its own slice
 * through data-class copy. The reducer factory builds one ReduxMachine from CoreMachine,
 * AuthMachine and MembershipMachine, each given the lens for its slice, so the machines share one
 * immutable state object while touching separate parts.
 */
package com.obmenix.ma.android.membership

import com.obmenix.ma.android.actions.PresenterAction
import com.obmenix.ma.android.api.OAuthService
import com.obmenix.ma.android.api.SCFService
import com.obmenix.ma.android.auth.AuthMachine
import com.obmenix.ma.android.data.SearchFilterRepository
import com.obmenix.ma.android.login.AuthManagerHelper
import com.obmenix.ma.android.providers.PlaceProvider
import com.obmenix.ma.android.rxbase.CoreMachine
import com.obmenix.ma.android.rxbase.ReduxMachine
import com.obmenix.ma.android.util.functional.Lens

data class MembershipState(

        val base: CoreMachine.CoreState = CoreMachine.CoreState(),

        val membershipState: MembershipMachine.MembershipMachineState = MembershipMachine.MembershipMachineState(),

        val authState: AuthMachine.AuthState = AuthMachine.AuthState()

) {
    companion object {

        val membershipLens = Lens<MembershipState, MembershipMachine.MembershipMachineState>(
                get = { it.membershipState },
                set = { b, a -> b.copy(membershipState = a) }
        )

        val baseLens = Lens<MembershipState, CoreMachine.CoreState>(
                get = { it.base },
                set = { b, a -> b.copy(base = a) }
        )

        val authMachineLens = Lens<MembershipState, AuthMachine.AuthState>(
                get = { it.authState },
                set = { b, a -> b.copy(authState = a) }
        )

        /**
         * Focuses on AuthState rather than MembershipState, so it only applies to the whole state
         * once composed with authMachineLens into authStatusLens.
         */
        val isLoggedInLens = Lens<AuthMachine.AuthState, Boolean>(
                get = { it.isLoggedIn },
                set = { b, a -> b.copy(isLoggedIn = a) }
        )

        /**
         * Reaches two levels down, so set copies both base and the outer state: setting 3 on a
         * state whose busy is 0 yields a new MembershipState whose base.busy is 3 and whose other
         * fields are unchanged.
         */
        val busyLens = Lens<MembershipState, Int>(
                get = { it.base.busy },
                set = { b, a -> b.copy(base = b.base.copy(busy = a)) }
        )

        /**
         * Reads or writes authState.isLoggedIn directly on a MembershipState; the store provider
         * uses it to seed the initial login status.
         */
        val authStatusLens = authMachineLens compose isLoggedInLens

        /**
         * Machines are chained in the order core, auth, membership. The injected services go only
         * to AuthMachine and MembershipMachine, while CoreMachine receives just its lens.
         */
        fun reducer(authManager: AuthManagerHelper,
                    scfService: SCFService,
                    placeProvider: PlaceProvider,
                    searchFilterRepository: SearchFilterRepository,
                    oAuthService: OAuthService): ReduxMachine<MembershipState, PresenterAction> =
                CoreMachine(baseLens)
                        .compose(AuthMachine(authMachineLens, scfService, oAuthService, placeProvider, searchFilterRepository, authManager))
                        .compose(MembershipMachine(authManager, membershipLens))
    }
}
