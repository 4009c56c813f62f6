/*
 * Dagger module for the home activity that holds the Activity passed to its constructor and builds
 * activity-bound helpers from it: a snackbar helper, a place picker and a display service. It also
 * builds the screen's reducer from eight injected services and wraps that reducer in a store, so
 * the store binding depends on the reducer binding. The nested BindsModule, pulled in through
 * includes, adds ObmenixViewModel to the ViewModel map. Every provision is PerActivity, so one
 * activity component reuses each object.
 */
package com.obmenix.ma.android.dagger.home

import android.app.Activity

import androidx.lifecycle.ViewModel

import com.obmenix.ma.android.R
import com.obmenix.ma.android.ObmenixState
import com.obmenix.ma.android.ObmenixViewModel
import com.obmenix.ma.android.actions.PresenterAction
import com.obmenix.ma.android.analytics.EventTracker
import com.obmenix.ma.android.api.OAuthService
import com.obmenix.ma.android.api.SCFService
import com.obmenix.ma.android.dagger.common.ViewModelKey
import com.obmenix.ma.android.dagger.common.scopes.PerActivity
import com.obmenix.ma.android.data.LabelRepository
import com.obmenix.ma.android.data.SearchFilterRepository
import com.obmenix.ma.android.location.GeocoderRepository
import com.obmenix.ma.android.login.AuthManagerHelper
import com.obmenix.ma.android.placepicker.GooglePlacePickerService
import com.obmenix.ma.android.placepicker.PlacePickerService
import com.obmenix.ma.android.providers.PlaceProvider
import com.obmenix.ma.android.rxbase.ReduxMachine
import com.obmenix.ma.android.rxbase.ReduxStore
import com.obmenix.ma.android.service.DisplayService
import com.obmenix.ma.android.util.SnackbarUtil

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap

/**
 * Provides dependencies that are requested by [ObmenixActivity] or it's dependencies.
 */
@Module(
    includes = arrayOf(
        ObmeNixActivityModule.BindsModule::class)
)
/**
 * Dagger cannot create a module that takes constructor arguments, so an instance carrying the
 * Activity has to be handed to the component when it is built.
 */
class ObmeNixActivityModule(private val activity: Activity) {

    /**
     * Exposes the constructor Activity to the graph so other bindings can take it as a parameter.
     */
    @PerActivity
    @Provides
    fun providesActivity(): Activity {
        return activity
    }

    @PerActivity
    @Provides
    fun providesSnackbarUtil(): SnackbarUtil {
        return SnackbarUtil(activity, R.id.snackbarlocation, android.R.id.content)

    }

    @PerActivity
    @Provides
    fun providesPlacePicker(): PlacePickerService {
        // The hint is passed as a string resource id, an Int, not as resolved text.
        return GooglePlacePickerService(activity,
            R.string.place_search_hint)
    }

    @PerActivity
    @Provides
    fun providesDisplayService(): DisplayService {
        return DisplayService(activity)
    }

    /**
     * Provides the main reducer function for the store.
     * */
    @PerActivity
    @Provides
    internal fun providesObmenixReducer(
        authManagerHelper: AuthManagerHelper,
        geocoderRepository: GeocoderRepository,
        searchFilterRepository: SearchFilterRepository,
        placeProvider: PlaceProvider,
        scfService: SCFService,
        oAuthService: OAuthService,
        eventTracker: EventTracker,
        labelRepository: LabelRepository
    ): ReduxMachine<ObmenixState, PresenterAction> {


        // The argument order here follows ObmenixState.reducer, not the parameter list above.
        return ObmenixState.reducer(
            authManagerHelper, searchFilterRepository, placeProvider,
            labelRepository, geocoderRepository, eventTracker, scfService,
            oAuthService)
    }


    /**
     * Dagger fills the reducer parameter from providesObmenixReducer, so both ReduxMachine type
     * arguments must match exactly, or the binding is left unsatisfied.
     */
    @PerActivity
    @Provides
    internal fun providesObmenixStore(reducer: ReduxMachine<ObmenixState,PresenterAction>): ReduxStore<ObmenixState, PresenterAction> {
        // The store starts from a default ObmenixState. There is one store per activity scope,
        // so the state is rebuilt with that scope.
        return ReduxStore(ObmenixState(), reducer)
    }


    /**
     * Bindings for this module
     */
    @Module
    interface BindsModule {

        /**
         * IntoMap with ViewModelKey adds an entry keyed by the ObmenixViewModel class to the
         * multibound map of ViewModels, and the PerActivity scope on this Binds makes the activity
         * component reuse one instance for that entry.
         */
        @Binds
        @IntoMap
        @ViewModelKey(ObmenixViewModel::class)
        @PerActivity
        fun bindMyViewModel(obmenixViewModel: ObmenixViewModel):ViewModel

    }
}
