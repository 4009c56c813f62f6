/*
 * Supplies the Dagger bindings for the issue feed fragment: helpers tied to the host activity,
 * status lookups, the FeedViewModel map entry and the feed's Redux pipeline. The pipeline is built
 * in two steps that share one fragment scope. First the reducer is assembled from the auth, feed,
 * place, label, geocoder and search-filter dependencies. Then the store takes that same reducer
 * and a starting FeedState seeded from the auth status and the current place.
 */
package com.obmenix.ma.android.dagger.issues.newfeed

import android.app.Application

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel

import com.obmenix.ma.android.R
import com.obmenix.ma.android.actions.PresenterAction
import com.obmenix.ma.android.constants.BaseLocationConstants
import com.obmenix.ma.android.dagger.common.ViewModelKey
import com.obmenix.ma.android.dagger.common.scopes.PerFragment
import com.obmenix.ma.android.data.LabelRepository
import com.obmenix.ma.android.data.SearchFilterRepository
import com.obmenix.ma.android.issues.FeedRepository
import com.obmenix.ma.android.issues.FeedState
import com.obmenix.ma.android.issues.FeedViewModel
import com.obmenix.ma.android.location.GeocoderRepositoryImpl
import com.obmenix.ma.android.login.AuthManagerHelper
import com.obmenix.ma.android.objects.StatusColor
import com.obmenix.ma.android.objects.StatusMap
import com.obmenix.ma.android.providers.PlaceProvider
import com.obmenix.ma.android.rxbase.ReduxMachine
import com.obmenix.ma.android.rxbase.ReduxStore
import com.obmenix.ma.android.service.DisplayService
import com.obmenix.ma.android.util.replaceNullIsland
import com.obmenix.ma.android.util.SnackbarUtil

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap

@Module(
    includes = [
        IssuesFragModule.BindsModule::class
    ]
)
/**
 * The fragment is held only to reach its host activity for the instance providers; the companion's
 * static providers work without a module instance.
 */
class IssuesFragModule(private val frag: Fragment) {


    @PerFragment
    @Provides
    fun providesDisplayService(): DisplayService {
        // Reads frag.activity when first provided, and Android returns null there before the
        // fragment is attached; @PerFragment then reuses this one instance.
        return DisplayService(frag.activity)
    }

    /**
     * This provider is not scoped, so every injection point gets its own SnackbarUtil.
     */
    @Provides
    fun providesSnackbarUtil(): SnackbarUtil {
        return SnackbarUtil(
            frag.activity,
            R.id.snackbarlocation,
            android.R.id.content
        )
    }

    @Module
    interface BindsModule {
        /**
         * Puts FeedViewModel into Dagger's ViewModel map under its class key, so whatever reads
         * that map can create it without naming the concrete type.
         */
        @ViewModelKey(FeedViewModel::class)
        @Binds
        @IntoMap
        fun bindMyViewModel(feedViewModel: FeedViewModel): ViewModel
    }

    @Module
    companion object {
        @PerFragment
        @Provides
        @JvmStatic
        internal fun provideStatusMap(application: Application): StatusMap {
            return StatusMap(application)
        }

        @PerFragment
        @Provides
        @JvmStatic
        internal fun providesStatusColor(application: Application): StatusColor {
            return StatusColor(application)
        }


        @PerFragment
        @Provides
        @JvmStatic
        internal fun providesFeedReducer(
            authManager: AuthManagerHelper
            , feedRepository: FeedRepository
            , placeProvider: PlaceProvider
            , labelRepository: LabelRepository
            , geocoderRepositoryImpl: GeocoderRepositoryImpl
            , searchFilterRepository: SearchFilterRepository
        ): ReduxMachine<FeedState, PresenterAction> {
            return FeedState.reducer(
                authManager
                , feedRepository
                , placeProvider
                , labelRepository
                , geocoderRepositoryImpl
                , searchFilterRepository
            )
        }

        @PerFragment
        @Provides
        @JvmStatic
        internal fun providesFeedStore(
            reducer: ReduxMachine<FeedState, PresenterAction>,
            authManager: AuthManagerHelper,
            placeProvider: PlaceProvider
        ): ReduxStore<FeedState, PresenterAction> {
            // The initial state comes from two lens updates; the authentication flag is copied
            // once from authManager, so a later sign-in does not change this starting value.
            val state = FeedState().run {
                FeedState.authStatusLens.set(this, authManager.isAuthenticated())
            }
                .run {
                    // The starting map position is the provider's current place, passed through
                    // replaceNullIsland with the US center constant as the replacement.
                    FeedState.issuesLatLngLens.set(
                        this,
                        placeProvider.place.placeLatLng.replaceNullIsland(BaseLocationConstants.US_CENTER_LATLNG)
                    )
                }

            return ReduxStore(state, reducer)
        }
    }
}
