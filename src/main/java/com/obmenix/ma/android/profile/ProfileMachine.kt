/*
 * Runs the profile screen as a FlowRedux state machine that begins in RefreshProfile. Session
 * updates become HydrateSessionData actions that move any state to UserState. From UserState, a
 * manage-account click opens a webview if a URL is available, or shows an error that returns to
 * that UserState. Coming back from the webview restarts session observation and refreshes the
 * profile.
 */
package com.obmenix.ma.android.profile

import com.freeletics.flowredux.dsl.ExecutionPolicy
import com.freeletics.flowredux.dsl.FlowReduxStateMachine
import com.obmenix.ma.android.R
import com.obmenix.ma.android.actions.Nop
import com.obmenix.ma.android.actions.PresenterAction
import com.obmenix.ma.android.login.AuthManagerHelper
import com.obmenix.ma.android.login.UserProfileRepository
import com.obmenix.ma.android.membership.MembershipMachine
import com.obmenix.ma.android.util.fold
import com.obmenix.ma.android.util.mapRight

class ProfileMachine(
    val authManagerHelper: AuthManagerHelper,
    val userProfileRepository: UserProfileRepository
) :
    FlowReduxStateMachine<ProfileState, PresenterAction>(RefreshProfile) {
    init {
        spec {
            inState<ErrorWithReturn> {
                // After an error has been shown, go back to the state it came from
                onEnter { ewr ->
                    ewr.override { ewr.snapshot.returnState }
                }
            }
            inState<ProfileState> {
                // Declared for ProfileState, so this applies in every state. CANCEL_PREVIOUS drops
                // an older hydration still running. The membership list is null when either the
                // user or its memberships are null.
                on<HydrateSessionData>(ExecutionPolicy.CANCEL_PREVIOUS) { user, state ->
                    state.override {
                        UserState(user.currentMembership, user.user?.memberships?.toList(), user.user)
                    }
                }
                on<MembershipMachine.Actions.ObserveSession>(ExecutionPolicy.CANCEL_PREVIOUS) { action, state ->
                    authManagerHelper.userSessionFlow().collect { session ->
                        dispatch(HydrateSessionData(session.currentMembership, session.currentUser))
                    }
                    // Reached only if the session flow completes, because collect suspends until
                    // then.
                    state.noChange()
                }
            }
            inState<UserState> {
                on<ManageAccountButtonClicked>(ExecutionPolicy.CANCEL_PREVIOUS)
                { action, state ->
                    val curr = state.snapshot
                    if (curr.hasUrl) {
                        state.override { OpenWebview(curr.user!!.manageAccountUrl) }
                    } else {
                        // Passing curr as the return state lets ErrorWithReturn's onEnter restore
                        // this same UserState.
                        state.override { ErrorWithReturn(R.string.err_network, curr) }
                    }
                }
            }
            inState<OpenWebview> {
                on<WebviewReturn>(ExecutionPolicy.CANCEL_PREVIOUS) { action, state ->
                    dispatch(MembershipMachine.Actions.ObserveSession)
                    state.override { RefreshProfile }
                }
            }
            inState<RefreshProfile> {
                onEnter { state ->
                    userProfileRepository.currentUser().mapRight { user ->
                        authManagerHelper.setUser(user)
                    }.fold({ err ->
                        authManagerHelper.logout()
                    }, {
                        Nop()
                    })
                    // Stays in RefreshProfile, which is left only when a HydrateSessionData action
                    // arrives.
                    state.noChange()
                }
            }
        }
    }
}
