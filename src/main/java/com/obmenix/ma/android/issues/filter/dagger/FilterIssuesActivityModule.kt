/*
 * Provides the objects that the issue-filter screens inject for one activity instance: a display
 * service and a snackbar helper bound to that activity, the filter reducer, the Redux store built
 * on it, and a map entry that lets the ViewModel factory create FilterIssuesViewModel. The reducer
 * provider feeds the store provider, so the store and reducer share one `PerActivity` instance
 * within a component.
 */
package com.obmenix.ma.android.issues.filter.dagger

import android.app.Activity

import androidx.lifecycle.ViewModel

import com.obmenix.ma.android.actions.PresenterAction
import com.obmenix.ma.android.dagger.common.ViewModelKey
import com.obmenix.ma.android.dagger.common.scopes.PerActivity
import com.obmenix.ma.android.data.SearchFilterRepository
import com.obmenix.ma.android.issues.filter.FilterIssuesRepository
import com.obmenix.ma.android.issues.filter.FilterIssuesState
import com.obmenix.ma.android.issues.filter.FilterIssuesViewModel
import com.obmenix.ma.android.login.AuthManagerHelper
import com.obmenix.ma.android.rxbase.ReduxMachine
import com.obmenix.ma.android.rxbase.ReduxStore
import com.obmenix.ma.android.service.DisplayService
import com.obmenix.ma.android.util.SnackbarUtil

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap

import javax.inject.Named

import org.threeten.bp.LocalDate

@Module(includes = [FilterIssuesActivityModule.BindsModule::class])
class FilterIssuesActivityModule(private val activity: Activity) {

    @PerActivity
    @Provides
    fun providesDisplayService(): DisplayService {
        // Built from the activity passed to the constructor, so each component made with a new
        // module instance gets its own service.
        return DisplayService(activity)
    }

    @Module
    interface BindsModule {
        /**
         * Adds FilterIssuesViewModel to the ViewModel map under its class key, so the injected
         * `ViewModelProvider.Factory` can construct it.
         */
        @Binds
        @IntoMap
        @ViewModelKey(FilterIssuesViewModel::class)
        fun bindMyViewModel(filterIssuesViewModel: FilterIssuesViewModel): ViewModel
    }

    @Module
    companion object {
        @PerActivity
        @JvmStatic
        @Provides
        internal fun providesFilterIssuesReducer(
            searchFilterRepository: SearchFilterRepository,
            filterIssuesRepository: FilterIssuesRepository,
            authManagerHelper: AuthManagerHelper
        ): ReduxMachine<FilterIssuesState, PresenterAction> {
            // The date is passed as a lambda, so `LocalDate.now()` is read each time the reducer
            // invokes it rather than fixed once when the reducer is provided.
            return FilterIssuesState.reducer(searchFilterRepository, filterIssuesRepository, authManagerHelper) { LocalDate.now() }
        }

        @PerActivity
        @JvmStatic
        @Provides
        internal fun providesFilterIssuesReduxStore(filterIssuesReduxStore: ReduxMachine<FilterIssuesState, PresenterAction>): ReduxStore<FilterIssuesState, PresenterAction> {
            // The store always starts from a default-constructed FilterIssuesState and then
            // delegates every action to the scoped reducer above.
            return ReduxStore(FilterIssuesState(), filterIssuesReduxStore)
        }
    }

    /**
     * Dagger must find Int bindings qualified as "snackbarLocationResId" and "contentResId" in the
     * component that uses this module.
     */
    @Provides
    @PerActivity
    fun providesSnackbarUtil(
        @Named("snackbarLocationResId")
        snackbarLocationResId: Int,
        @Named("contentResId")
        contentResId: Int
    ): SnackbarUtil = SnackbarUtil(activity, snackbarLocationResId, contentResId)
}
