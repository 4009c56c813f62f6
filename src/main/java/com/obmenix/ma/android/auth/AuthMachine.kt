/*
 * Turns authentication and session changes into presenter actions and keeps a small state saying
 * whether a user is logged in and has memberships. Incoming actions go to the effect streams
 * registered in focusEffects, and the actions those streams emit are folded into AuthState by
 * focusReduce. A session emission is routed to a user-picker, membership-picker or main-view
 * action. Choosing a membership in the picker saves it through authManagerHelper and closes the
 * picker. Logout signs out on the server first and clears local auth only after that succeeds.
 */
package com.obmenix.ma.android.auth

import com.obmenix.ma.android.R
import com.obmenix.ma.android.actions.AuthButtonClicked
import com.obmenix.ma.android.actions.ErrorDetails
import com.obmenix.ma.android.actions.InteractorAction
import com.obmenix.ma.android.actions.LaunchLogout
import com.obmenix.ma.android.actions.Logout
import com.obmenix.ma.android.actions.ObserveUser
import com.obmenix.ma.android.actions.PresenterAction
import com.obmenix.ma.android.actions.ProvideHasMemberships
import com.obmenix.ma.android.actions.ProvideUserName
import com.obmenix.ma.android.actions.ShowAuthPicker
import com.obmenix.ma.android.actions.SnackBarDuration
import com.obmenix.ma.android.actions.SnackBarEvent
import com.obmenix.ma.android.actions.StartActivity
import com.obmenix.ma.android.actions.UIAction
import com.obmenix.ma.android.api.OAuthService
import com.obmenix.ma.android.api.SCFService
import com.obmenix.ma.android.data.SearchFilterRepository
import com.obmenix.ma.android.location.Place
import com.obmenix.ma.android.login.AuthManagerHelper
import com.obmenix.ma.android.membership.MembershipMachine
import com.obmenix.ma.android.objects.IssueFilter
import com.obmenix.ma.android.objects.Membership
import com.obmenix.ma.android.objects.UserSession
import com.obmenix.ma.android.providers.PlaceProvider
import com.obmenix.ma.android.rxbase.LensMachine
import com.obmenix.ma.android.util.functional.Lens
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * This interactor represents the authentication state of the phone. Connected with [AuthManagerHelper].
 *
 * Also ensures that a membership is selected for the user's live state.
 */
class AuthMachine<T>(
        override val lens: Lens<T, AuthState>,
        private val scfService: SCFService,
        private val oAuthService: OAuthService,
        private val placeProvider: PlaceProvider,
        private val searchFilterRepository: SearchFilterRepository,
        private val authManagerHelper: AuthManagerHelper)
    : LensMachine<T, AuthMachine.AuthState, PresenterAction>(lens) {

    /**
     * Action types this machine emits or consumes; each UIAction here also implements
     * StartActivity.
     */
    interface Actions {
        object ShowMainView : UIAction(), StartActivity
        data class UserSessionChanged(val userSession: UserSession) : InteractorAction()
        object NewMembershipOptions : InteractorAction()
        object LaunchMembershipPicker : UIAction(), StartActivity
        data class SelectMembership(val membership: Membership) : PresenterAction()
        object MembershipSelected : InteractorAction()
    }

    /**
     * Both flags start false until ProvideUserName or ProvideHasMemberships arrives.
     */
    data class AuthState(
            val isLoggedIn: Boolean = false,
            val hasMemberships: Boolean = false
    )

    companion object {
        /**
         * Local logout runs only when the server signout completes, followed by a long snackbar;
         * if signout fails, local auth is kept, the snackbar is skipped and a single ErrorDetails
         * is emitted instead.
         */
        fun logoutObservable(scfService: SCFService,
                             oAuthService: OAuthService,
                             authManagerHelper: AuthManagerHelper): Observable<PresenterAction> =
                scfService
                        .userLifecycleSignout()
                        .subscribeOn(Schedulers.io())
                        .doOnComplete { authManagerHelper.logout() }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .toObservable<PresenterAction>()
                        .concatWith(SnackBarEvent(length = SnackBarDuration.LONG, messageId = R.string.logout_notice).toObservable())
                        .onErrorReturn { ErrorDetails(it) }
    }

    /**
     * Each emitted user becomes ProvideUserName, which focusReduce turns into isLoggedIn.
     */
    val observeUser = sideEffectForAction(ObserveUser::class.java) { action, state ->
        authManagerHelper.userObservable.map<ProvideUserName> { ProvideUserName(it) }
    }

    /**
     * Shares its trigger with observeSession, but skip(1) drops the first session emission, so the
     * filter and place updates run only on later emissions.
     */
    val observeSessionChange = sideEffectForAction(MembershipMachine.Actions.ObserveSession::class.java) { action, state ->
        authManagerHelper.userSessionObservable.skip(1)
                .flatMap {

                    // A new IssueFilter replaces any filter from the previous session.
                    searchFilterRepository.searchFilter = IssueFilter()

                    val org = it.currentOrganization

                    // The place is only replaced when the organization exists and reports a
                    // location; otherwise the previous place stays.
                    org?.currentOrgLocation()?.let {
                        val p = Place("", it)

                        placeProvider.place = p
                    }

                    // Emits no actions; the only result is the side effects above.
                    Observable.empty<PresenterAction>()
                }

    }

    val observeSession = sideEffectForAction(MembershipMachine.Actions.ObserveSession::class.java) { action, state ->
        authManagerHelper.userSessionObservable
                .flatMap<PresenterAction> {
                    // concatArray keeps this order: the session change, then the routing action,
                    // then the membership flag.
                    Observable.concatArray<PresenterAction>(
                            Actions.UserSessionChanged(it).toObservable(),
                            promptMembership(it),
                            ProvideHasMemberships(it.hasMemberships).toObservable()
                    )
                }
    }

    /**
     * Wrapped in busyWrap, unlike the plain side effects, and uses the shared logout stream.
     */
    val logout = busyWrap(Logout::class.java) { action, state ->
        logoutObservable(scfService, oAuthService, authManagerHelper)
    }


    /**
     * The result depends on authentication at click time: an authenticated user gets LaunchLogout,
     * anyone else gets whatever forceSigninWithSnackbar emits.
     */
    val authButtonClicked = busyWrap(AuthButtonClicked::class.java) { action, state ->
        if (authManagerHelper.isAuthenticated()) {
            LaunchLogout.toObservable()
        } else {
            authManagerHelper.forceSigninWithSnackbar()
        }
    }

    val newMembershipOptions = busyWrap(Actions.NewMembershipOptions::class.java) { action, state ->
        Actions.LaunchMembershipPicker.toObservable()
    }

    val membershipSelected = busyWrap(Actions.MembershipSelected::class.java) { action, state ->
        Actions.ShowMainView.toObservable()
    }

    /**
     * The membership is stored synchronously before FinishMembershipPicker is emitted.
     */
    val selectMembership = sideEffectForAction(Actions.SelectMembership::class.java) { action, state ->
        authManagerHelper.setMembership(action.membership)
        MembershipMachine.Actions.FinishMembershipPicker.toObservable()
    }

    /**
     * Only these two actions change state; a blank name such as "  " sets isLoggedIn to false.
     */
    override fun focusReduce(state: AuthState, action: PresenterAction): AuthState = when (action) {
        is ProvideUserName -> state.copy(isLoggedIn = action.username.isNotBlank())
        is ProvideHasMemberships -> state.copy(hasMemberships = action.hasMemberships)
        else -> state
    }

    /**
     * Only effects listed here are active, so a new effect property must be added to this list.
     */
    override fun focusEffects(): List<(Observable<PresenterAction>, () -> AuthState) -> Observable<out PresenterAction>> = listOf(
            logout,
            observeUser,
            observeSessionChange,
            observeSession,
            authButtonClicked,
            newMembershipOptions,
            membershipSelected,
            selectMembership
    )

    /**
     * Checks run in order, so a session with no user gets ShowAuthPicker even if it has a
     * membership. A user without a membership gets NewMembershipOptions, which
     * newMembershipOptions turns into LaunchMembershipPicker. Otherwise the result is
     * ShowMainView.
     */
    private fun promptMembership(userSession: UserSession): Observable<PresenterAction> {
        val action: PresenterAction = when {
            userSession.currentUser == null -> ShowAuthPicker
            userSession.currentMembership == null -> Actions.NewMembershipOptions
            else -> Actions.ShowMainView
        }

        return action.toObservable()
    }

}
