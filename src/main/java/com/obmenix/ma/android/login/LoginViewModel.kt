/*
 * Connects the login screen's Redux store to LiveData for the UI. The companion lenses focus on
 * the busy counter, the core slice and the login slice. The reducer composes a CoreMachine over
 * the base slice with a LoginMachine over the login slice, so both update one LoginActivityState.
 * Each published state feeds the lens-backed LiveData and forwards a changed single event to
 * uiEvents.
 */
package com.obmenix.ma.android.login

import androidx.lifecycle.LiveData

import com.obmenix.ma.android.actions.PresenterAction
import com.obmenix.ma.android.actions.UIAction
import com.obmenix.ma.android.api.OAuthService
import com.obmenix.ma.android.api.SCFService
import com.obmenix.ma.android.livedata.SingleLiveEvent
import com.obmenix.ma.android.pushNotification.PushTokenManager
import com.obmenix.ma.android.rxbase.CoreMachine
import com.obmenix.ma.android.rxbase.ReduxMachine
import com.obmenix.ma.android.rxbase.ReduxStore
import com.obmenix.ma.android.rxbase.ReduxViewModel
import com.obmenix.ma.android.util.functional.Lens

import javax.inject.Inject

class LoginViewModel @Inject constructor(
    store: ReduxStore<LoginActivityState, PresenterAction>
) : ReduxViewModel<LoginViewModel.LoginActivityState, PresenterAction>(store) {

    companion object {
        /**
         * Writing copies both the outer state and base, so no existing state object is modified.
         */
        val busyLens = Lens<LoginActivityState, Int>(
            { state -> state.base.busy },
            { state, i -> state.copy(base = state.base.copy(busy = i)) }
        )

        val baseLens = Lens<LoginActivityState, CoreMachine.CoreState>(
            { state -> state.base },
            { state: LoginActivityState, value -> state.copy(base = value) }
        )

        val loginLens = Lens<LoginActivityState, LoginMachine.LoginState>(
            { state -> state.login },
            { state, value -> state.copy(login = value) }
        )

        /**
         * Both machines share one LoginActivityState, and each one is limited to its own slice by
         * its lens.
         */
        fun reducer(
            authManager: AuthManagerHelper,
            scfService: SCFService,
            oAuthService: OAuthService,
            userProfileRepository: UserProfileRepository,
            pushTokenManager: PushTokenManager
        ): ReduxMachine<LoginViewModel.LoginActivityState, PresenterAction> = CoreMachine(baseLens).compose(
            LoginMachine(
                loginLens,
                authManager,
                scfService,
                oAuthService,
                userProfileRepository,
                pushTokenManager
            )
        )
    }

    data class LoginActivityState(
        val base: CoreMachine.CoreState = CoreMachine.CoreState(),
        val login: LoginMachine.LoginState = LoginMachine.LoginState()
    )

    /**
     * Carries one-shot UI actions taken from base.singleEvent.
     */
    val uiEvents = SingleLiveEvent<UIAction>()
    val busyStateLiveData: LiveData<Int> = liveDataLens(busyLens)
    val loginStateLiveData: LiveData<LoginMachine.LoginState> = liveDataLens(loginLens)

    override fun publish(state: LoginActivityState) {
        /**
         * Read before super.publish, so the check compares against the event delivered last.
         */
        val lastEvent = uiEvents.value
        super.publish(state)
        /**
         * An equal event in a later state is not sent again, so republishing does not repeat a UI
         * action; a change to null is still forwarded.
         */
        if (state.base.singleEvent != lastEvent) {
            uiEvents.value = state.base.singleEvent
        }
    }
}
