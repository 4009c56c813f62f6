/*
 * Builds the fragment-scoped objects for the issue feed: a snackbar helper, status color and
 * status map, the feed reducer and a store built from that reducer. The constructor's Activity is
 * kept only for SnackbarUtil, while Application comes from the enclosing graph. Dagger fills
 * providesFeedStore's reducer parameter from providesFeedReducer by matching the
 * ReduxMachine<FeedState, PresenterAction> type. The nested BindsModule adds FeedViewModel to a
 * ViewModel map.
 */
package com.obmenix.ma.android.issues.dagger

import android.app.Activity
import android.app.Application
import androidx.lifecycle.ViewModel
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
import com.obmenix.ma.android.util.SnackbarUtil
import com.obmenix.ma.android.util.replaceNullIsland
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import javax.inject.Named

@Module(includes = [IssuesFragmentModule.BindsModule::class])
class IssuesFragmentModule(private val activity: Activity) {

    @PerFragment
    @Provides
    fun providesSnackbarUtil(
            @Named("snackbarLocationResId") snackbarLocationResId: Int,
            @Named("contentResId") contentResId: Int
    ): SnackbarUtil {
        // Both resource ids come from @Named Int bindings elsewhere in the graph, so the names
        // must match exactly.
        return SnackbarUtil(activity, snackbarLocationResId, contentResId)
    }

    @PerFragment
    @Provides
    internal fun providesStatusColor(application: Application): StatusColor {
        return StatusColor(application)
    }

    @PerFragment
    @Provides
    internal fun provideStatusMap(application: Application): StatusMap {
        return StatusMap(application)
    }

    @Module
    interface BindsModule {

        @Binds
        @IntoMap
        @ViewModelKey(FeedViewModel::class)
        @PerFragment
        fun bindMyViewModel(feedViewModel: FeedViewModel): ViewModel

    }

    @PerFragment
    @Provides
    internal fun providesFeedReducer(
            authManager: AuthManagerHelper,
            feedRepository: FeedRepository,
            placeProvider: PlaceProvider,
            geocoderRepositoryImpl: GeocoderRepositoryImpl,
            labelRepository: LabelRepository,
            searchFilterRepository: SearchFilterRepository): ReduxMachine<FeedState, PresenterAction> {
        // Arguments are positional, and labelRepository comes before geocoderRepositoryImpl,
        // unlike this method's parameter order.
        return FeedState.reducer(
                authManager,
                feedRepository,
                placeProvider,
                labelRepository,
                geocoderRepositoryImpl,
                searchFilterRepository)
    }


    @PerFragment
    @Provides
    internal fun providesFeedStore(
            reducer: ReduxMachine<FeedState, PresenterAction>,
            authManager: AuthManagerHelper,
            placeProvider: PlaceProvider): ReduxStore<FeedState, PresenterAction> {
        // The initial state is a default FeedState with two fields set through lenses, each let
        // passing the new state on.
        val feedState = FeedState().let {
            FeedState.authStatusLens.set(it, authManager.isAuthenticated())
        }.let {
            // The place coordinates pass through replaceNullIsland with US_CENTER_LATLNG as its
            // argument before being stored.
            FeedState.issuesLatLngLens.set(it, placeProvider.getPlace().getPlaceLatLng().replaceNullIsland(BaseLocationConstants.US_CENTER_LATLNG))
        }

        // Being @PerFragment, one store per component instance wraps this seeded state and the
        // scoped reducer.
        return ReduxStore(feedState, reducer)
    }

}
