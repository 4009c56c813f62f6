/*
 * Drives the About screen with a FlowRedux state machine that starts in ShowAbout. A ChangeEnv
 * action leads to LaunchLogoutBrowser when the user is authenticated and otherwise goes straight
 * to RestartApp. ReturnFromLogout then moves LaunchLogoutBrowser to RestartApp.
 */
package com.obmenix.ma.android.about

import com.freeletics.flowredux.dsl.ExecutionPolicy
import com.freeletics.flowredux.dsl.FlowReduxStateMachine
import com.obmenix.ma.android.actions.PresenterAction
import com.obmenix.ma.android.login.AuthManagerHelper

class AboutMachine(val authManager: AuthManagerHelper) :
    FlowReduxStateMachine<AboutState, PresenterAction>(ShowAbout) {

    init {
        spec {
            inState<ShowAbout> {
                // CANCEL_PREVIOUS stops a still-running handler for an earlier ChangeEnv when a
                // new one arrives.
                on<ChangeEnv>(ExecutionPolicy.CANCEL_PREVIOUS) { _, state ->
                    if (authManager.isAuthenticated()) {
                        state.override {
                            LaunchLogoutBrowser
                        }
                    } else {
                        state.override {
                            RestartApp
                        }
                    }
                }
            }

            inState<LaunchLogoutBrowser> {
                on<ReturnFromLogout>(ExecutionPolicy.CANCEL_PREVIOUS) { _, state ->
                    state.override {
                        RestartApp
                    }
                }
            }
            // RestartApp is terminal, because no actions are handled here.
            inState<RestartApp> {
            }
        }
    }
}
