/*
 * Dagger module for the issue detail activity, split into two parts. The instance part uses the
 * constructor Activity for the display and snackbar helpers. The companion object, itself a
 * module, holds the static providers that need only the Application or other bindings: status map
 * and colour helpers, a reducer built from seven services, and a store whose initial state carries
 * the current authentication status. BindsModule puts IssueDetailViewModel in the ViewModel map.
 */
package com.obmenix.ma.android.dagger.issues.newDetail

import android.app.Activity
import android.app.Application

import androidx.lifecycle.ViewModel

import com.obmenix.ma.android.R
import com.obmenix.ma.android.actions.PresenterAction
import com.obmenix.ma.android.api.OAuthService
import com.obmenix.ma.android.api.SCFService
import com.obmenix.ma.android.dagger.common.ViewModelKey
import com.obmenix.ma.android.dagger.common.scopes.PerActivity
import com.obmenix.ma.android.data.SearchFilterRepository
import com.obmenix.ma.android.data.report.AttachmentRepository
import com.obmenix.ma.android.issues.newDetail.IssueDetailRepository
import com.obmenix.ma.android.issues.newDetail.IssueDetailState
import com.obmenix.ma.android.issues.newDetail.IssueDetailViewModel
import com.obmenix.ma.android.login.AuthManagerHelper
import com.obmenix.ma.android.objects.StatusColor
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

import kotlin.jvm.JvmStatic

@Module(includes = arrayOf(IssueDetailActivityModule.BindsModule::class))
class IssueDetailActivityModule(private val activity: Activity) {

    @PerActivity
    @Provides
    fun providesDisplayService(): DisplayService {
        return DisplayService(activity)
    }

    /**
     * Unlike the other providers here, this one has no scope, so each injection site gets a new
     * SnackbarUtil.
     */
    @Provides
    fun providesSnackbarUtil(): SnackbarUtil {
        return SnackbarUtil(activity, R.id.snackbarlocation, android.R.id.content)

    }




    @Module
    interface BindsModule {
        /**
         * This Binds carries no scope, so whether the ViewModel is reused depends only on how
         * IssueDetailViewModel itself is bound.
         */
        @Binds
        @IntoMap
        @ViewModelKey(IssueDetailViewModel::class)
        fun bindMyViewModel(issueDetailViewModel: IssueDetailViewModel):ViewModel

    }


    /**
     * The companion is marked as a module and each method is JvmStatic, so Dagger calls these
     * providers as static methods and does not need the Activity-holding module instance for them.
     */
    @Module
    companion object {

        @JvmStatic
        @PerActivity
        @Provides
        internal fun provideStatusMap(application: Application): StatusMap {
            return StatusMap(application)
        }

        @JvmStatic
        @PerActivity
        @Provides
        internal fun providesStatusColor(application: Application): StatusColor {
            return StatusColor(application)
        }

        @JvmStatic
        @PerActivity
        @Provides
        internal fun providesIssueDetailReducer(
            attachmentRepository: AttachmentRepository,
            issueDetailRepository: IssueDetailRepository,
            authManager: AuthManagerHelper,
            scfService: SCFService,
            placeProvider: PlaceProvider,
            searchFilterRepository: SearchFilterRepository,
            oAuthService: OAuthService
        ): ReduxMachine<IssueDetailState, PresenterAction> {

            // The arguments follow IssueDetailState.reducer's own signature, not the order of the
            // parameters above.
            return IssueDetailState.reducer(
                issueDetailRepository,
                attachmentRepository,
                scfService,
                oAuthService,
                placeProvider,
                searchFilterRepository,
                authManager)
        }

        /**
         * Takes the reducer built by providesIssueDetailReducer and the same AuthManagerHelper
         * binding the reducer receives.
         */
        @JvmStatic
        @PerActivity
        @Provides
        internal fun providesIssueDetailStore(
            reducer: ReduxMachine<IssueDetailState, PresenterAction>,
            authManager: AuthManagerHelper
        ): ReduxStore<IssueDetailState, PresenterAction> {
            // isAuthenticated() is read only once, when this PerActivity store is first built, so
            // the initial state holds the login status from that moment. The lens sets that flag
            // on a default IssueDetailState.
            val initState = IssueDetailState.authStatusLens.set(IssueDetailState(), authManager.isAuthenticated())

            return ReduxStore(initState, reducer)
        }


    }
}
