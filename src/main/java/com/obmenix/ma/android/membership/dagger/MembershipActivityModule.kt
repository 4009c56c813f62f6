/*
 * Wires the membership activity: per-activity objects built from the Activity passed to the
 * constructor, the composed membership reducer, a store seeded with the current login status, and
 * a map binding that registers MembershipViewModel under its class key. The store provider
 * consumes the reducer provider, and the view model is built by injecting that store.
 */
package com.obmenix.ma.android.membership.dagger

import android.app.Activity
import android.app.Application
import androidx.lifecycle.ViewModel
import com.obmenix.ma.android.actions.PresenterAction
import com.obmenix.ma.android.api.OAuthService
import com.obmenix.ma.android.api.SCFService
import com.obmenix.ma.android.dagger.common.ViewModelKey
import com.obmenix.ma.android.dagger.common.scopes.PerActivity
import com.obmenix.ma.android.data.SearchFilterRepository
import com.obmenix.ma.android.login.AuthManagerHelper
import com.obmenix.ma.android.membership.MembershipState
import com.obmenix.ma.android.membership.MembershipViewModel
import com.obmenix.ma.android.objects.StatusMap
import com.obmenix.ma.android.providers.PlaceProvider
import com.obmenix.ma.android.rxbase.ReduxMachine
import com.obmenix.ma.android.rxbase.ReduxStore
import com.obmenix.ma.android.service.DisplayService
import com.obmenix.ma.android.util.SnackbarUtil
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import javax.inject.Named

@Module(includes = [MembershipActivityModule.BindsModule::class])
class MembershipActivityModule(private val activity: Activity) {

    @PerActivity
    @Provides
    fun providesDisplayService(): DisplayService {
        return DisplayService(activity)
    }

    @PerActivity
    @Provides
    fun providesSnackbarUtil(@Named("snackbarLocationResId") snackbarLocationResId: Int, @Named("contentResId") contentResId: Int): SnackbarUtil {
        return SnackbarUtil(activity, snackbarLocationResId, contentResId)
    }

    @PerActivity
    @Provides
    internal fun provideStatusMap(application: Application): StatusMap {
        return StatusMap(application)
    }

    /**
     * Per-activity scope means the store and any other injector of the reducer share one composed
     * machine within the component.
     */
    @PerActivity
    @Provides
    internal fun providesMembershipReducer(authManager: AuthManagerHelper, scfService: SCFService, placeProvider: PlaceProvider, searchFilterRepository: SearchFilterRepository, oAuthService: OAuthService): ReduxMachine<MembershipState, PresenterAction> = MembershipState.reducer(authManager, scfService, placeProvider, searchFilterRepository, oAuthService)

    @PerActivity
    @Provides
    internal fun providesMembershipStore(reducer: ReduxMachine<MembershipState, PresenterAction>, authManager: AuthManagerHelper): ReduxStore<MembershipState, PresenterAction> = ReduxStore(MembershipState.authStatusLens.set.invoke(MembershipState(), authManager.isAuthenticated()), reducer)

    @Module
    interface BindsModule {
        @PerActivity
        @Binds
        @IntoMap
        @ViewModelKey(MembershipViewModel::class)
        fun bindMyViewModel(membershipViewModel: MembershipViewModel): ViewModel
    }

}
