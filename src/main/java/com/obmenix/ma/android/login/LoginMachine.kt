/*
 * Runs the sign-in flow as a state machine that sees only the LoginState slice of the screen state
 * through its lens. Authenticate emits a LaunchUri for the sign-in or logout page, and reducing it
 * marks the state PENDING. A later ValidateOAuth only acts while PENDING: it validates the
 * callback, loads and stores the current user, registers push, and emits SignInSuccess or
 * SignInFailure, which the reducer records. Logout is handed to AuthMachine's logout stream
 * through busyWrap.
 */
package com.obmenix.ma.android.login

import android.net.Uri

import com.obmenix.ma.android.actions.InteractorAction
import com.obmenix.ma.android.actions.Logout
import com.obmenix.ma.android.actions.Nop
import com.obmenix.ma.android.actions.PresenterAction
import com.obmenix.ma.android.actions.UIAction
import com.obmenix.ma.android.api.OAuthService
import com.obmenix.ma.android.api.SCFService
import com.obmenix.ma.android.auth.AuthMachine
import com.obmenix.ma.android.objects.User
import com.obmenix.ma.android.pushNotification.PushTokenManager
import com.obmenix.ma.android.rxbase.CoreMachine
import com.obmenix.ma.android.rxbase.LensMachine
import com.obmenix.ma.android.util.fold
import com.obmenix.ma.android.util.mapRight
import com.obmenix.ma.android.util.functional.Lens

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Single

/**
 * The lens reads and writes LoginState inside the larger LoginActivityState, so this machine never
 * touches the other slices.
 */
class LoginMachine(
    override val lens: Lens<LoginViewModel.LoginActivityState, LoginState>,
    val authManager: AuthManagerHelper,
    val scfService: SCFService,
    val oAuthService: OAuthService,
    private val userProfileRepository: UserProfileRepository,
    private var pushTokenManager: PushTokenManager
) : LensMachine<LoginViewModel.LoginActivityState, LoginMachine.LoginState, PresenterAction>(lens) {

    /**
     * Moves from IDLE to PENDING on LaunchUri, then to SUCCESS or FAILURE once validation ends.
     */
    enum class AuthenticationState {
        IDLE, PENDING, FAILURE, SUCCESS
    }

    data class LoginState(
        val user: User? = null,
        val authState: AuthenticationState = AuthenticationState.IDLE
    )

    interface Actions {
        /**
         * The style is only used when no session is authenticated.
         */
        data class Authenticate(var style: String?) : InteractorAction()
        /**
         * May be null and is passed unchanged to validateOAuthUriSingle.
         */
        data class ValidateOAuth(var callback: Uri?) : InteractorAction()

        data class LaunchUri(val uri: Uri) : UIAction()
        object SignInFailure : UIAction()
        object SignInSuccess : UIAction()
    }

    /**
     * Only these three UI actions change state; every other action, including the interactor
     * actions, returns the state unchanged. For example, IDLE with LaunchUri becomes PENDING.
     */
    override fun focusReduce(state: LoginState, action: PresenterAction): LoginState = when (action) {
        is Actions.LaunchUri -> state.copy(authState = AuthenticationState.PENDING)
        is Actions.SignInSuccess -> state.copy(authState = AuthenticationState.SUCCESS)
        is Actions.SignInFailure -> state.copy(authState = AuthenticationState.FAILURE)
        else -> state
    }

    /**
     * Registers the three side effects this machine reacts to.
     */
    override fun focusEffects() = listOf(authenticate, validateOAuth, logout)

    // An already authenticated session is sent to the logout page instead of the sign-in page
    // The page reaches the store after the main thread's current work, so the ValidateOAuth without
    // a callback of the launch's first onResume still finds IDLE.
    val authenticate = sideEffectForAction(Actions.Authenticate::class.java) { action, _ ->
        when {
            authManager.isAuthenticated() -> Observable.just(Actions.LaunchUri(authManager.buildLogoutUri()))
            else -> Observable.just(Actions.LaunchUri(authManager.buildUri(action.style)))
        }.observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * state is called when the action is handled, so it sees the authState left by the latest
     * reduction.
     */
    val validateOAuth = sideEffectForAction(Actions.ValidateOAuth::class.java) { action, state ->
        when (state().authState) {
            // In IDLE, SUCCESS or FAILURE this emits Nop, so a callback is validated only after a
            // LaunchUri and not again once the result is known.
            AuthenticationState.PENDING -> checkAuth(action.callback)
            else -> Nop().toObservable()
        }
    }

    val logout = busyWrap(Logout::class.java) { _, _ ->
        AuthMachine.logoutObservable(scfService, oAuthService, authManagerHelper = authManager)
    }

    /**
     * The validation Single yields a Boolean: true continues to the profile load, and false
     * records the failure and emits SignInFailure.
     */
    private fun checkAuth(oauthCallback: Uri?): Observable<PresenterAction> = authManager
        .validateOAuthUriSingle(oauthCallback)
        .flatMap { when {
            it -> userProfileSingle()
            else -> {
                // Called before the failure action is emitted.
                authManager.authFailed()
                Actions.SignInFailure.toSingle()
            }
        } }
        .toObservable()

    /**
     * currentUser's result is folded so that the left side becomes SignInFailure and the right
     * side becomes SignInSuccess.
     */
    private fun userProfileSingle(): Single<UIAction> = userProfileRepository
        .currentUser()
        .mapRight {
            // The user is stored and push registered only on the right side, before SignInSuccess
            // is emitted.
            authManager.setUser(it)
            pushTokenManager.registerPushEndpoint()
            // Returns the user unchanged so the right side survives to the fold.
            it
        }
        .fold({ Actions.SignInFailure }, { Actions.SignInSuccess })
}
