/*
 * Dagger bindings for the login screen's activity scope. The module holds the Activity, which it
 * needs to build DisplayService and SnackbarUtil. It also registers LoginViewModel in the
 * ViewModel map and builds the login ReduxStore from the reducer that LoginViewModel supplies.
 * Within one activity, each provider marked PerActivity yields a single shared instance.
 */
package com.obmenix.ma.android.login

import android.app.Activity
import androidx.lifecycle.ViewModel
import com.obmenix.ma.android.actions.PresenterAction
import com.obmenix.ma.android.api.OAuthService
import com.obmenix.ma.android.api.SCFService
import com.obmenix.ma.android.dagger.common.ViewModelKey
import com.obmenix.ma.android.dagger.common.scopes.PerActivity
import com.obmenix.ma.android.login.LoginViewModel.LoginActivityState
import com.obmenix.ma.android.pushNotification.PushTokenManager
import com.obmenix.ma.android.rxbase.ReduxMachine
import com.obmenix.ma.android.rxbase.ReduxStore
import com.obmenix.ma.android.service.DisplayService
import com.obmenix.ma.android.util.SnackbarUtil
import dagger.Binds
import dagger.Provides
import dagger.multibindings.IntoMap
import javax.inject.Named

/**
 * Including BindsModule adds its abstract binding to this module, because an instance module
 * cannot declare Binds methods itself.
 */
@dagger.Module(includes = [LoginActivityModule.BindsModule::class])
class LoginActivityModule(private val activity: Activity) {
    @PerActivity
    @Provides
    fun providesDisplayService(): DisplayService = DisplayService(activity)

    @dagger.Module
    interface BindsModule {
        @Binds
        @IntoMap
        @ViewModelKey(LoginViewModel::class)
        fun bindMyViewModel(loginViewModel: LoginViewModel): ViewModel
    }

    @dagger.Module
    companion object {

        @Provides
        @PerActivity
        @JvmStatic
        fun providesLoginReducer(
            authManager: AuthManagerHelper,
            scfService: SCFService,
            oAuthService: OAuthService,
            userProfileRepository: UserProfileRepository,
            pushTokenManager: PushTokenManager
        ): ReduxMachine<LoginActivityState, PresenterAction> {
            // The reducer is built from the auth, service, profile and push-token dependencies
            // that the enclosing graph injects.
            return LoginViewModel.reducer(authManager, scfService, oAuthService, userProfileRepository, pushTokenManager)
        }

        @JvmStatic
        @Provides
        @PerActivity
        fun providesLoginReduxStore(loginReduxStore: ReduxMachine<LoginActivityState, PresenterAction>): ReduxStore<LoginActivityState, PresenterAction> {
            // The store starts from a default LoginActivityState and uses the reducer provided
            // above.
            return ReduxStore(LoginActivityState(), loginReduxStore)
        }
    }

    @PerActivity
    @Provides
    fun providesSnackbarUtil(
        @Named("snackbarLocationResId") snackbarLocationResId: Int,
        @Named("contentResId") contentResId: Int

    ): SnackbarUtil {
        return SnackbarUtil(activity, snackbarLocationResId, contentResId)
    }
}
