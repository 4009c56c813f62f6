/*
 * Provides the Dagger graph for the report activity, and every @Provides method here is scoped
 * @PerActivity, so each activity component holds one of each. Report state runs through a chain
 * assembled in order. A ReportReducer and a ReportEffects built from repositories and services are
 * combined into a ReportMachine. The store then composes that machine with a core machine and an
 * auth machine and starts from a default ReportState(). The activity passed in backs the display
 * service and the snackbar helper.
 */
package com.obmenix.ma.android.dagger.report

import android.app.Application
import android.content.Context

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel

import com.obmenix.ma.android.R
import com.obmenix.ma.android.actions.PresenterAction
import com.obmenix.ma.android.analytics.EventTracker
import com.obmenix.ma.android.api.OAuthService
import com.obmenix.ma.android.api.SCFService
import com.obmenix.ma.android.auth.AuthMachine
import com.obmenix.ma.android.dagger.common.ViewModelKey
import com.obmenix.ma.android.dagger.common.scopes.PerActivity
import com.obmenix.ma.android.data.SearchFilterRepository
import com.obmenix.ma.android.data.report.AttachmentRepository
import com.obmenix.ma.android.data.report.ReportStepperRepository
import com.obmenix.ma.android.location.GeocoderRepository
import com.obmenix.ma.android.login.AuthManagerHelper
import com.obmenix.ma.android.objects.StatusColor
import com.obmenix.ma.android.objects.StatusMap
import com.obmenix.ma.android.providers.PlaceProvider
import com.obmenix.ma.android.report.ReportState
import com.obmenix.ma.android.report.ReportViewModel
import com.obmenix.ma.android.report.rxredux.ReduxEffects
import com.obmenix.ma.android.report.rxredux.ReduxReducer
import com.obmenix.ma.android.report.rxredux.ReportEffects
import com.obmenix.ma.android.report.rxredux.ReportMachine
import com.obmenix.ma.android.report.rxredux.ReportReducer
import com.obmenix.ma.android.repository.RemoteStringsRepo
import com.obmenix.ma.android.rxbase.CoreMachine
import com.obmenix.ma.android.rxbase.ReduxMachine
import com.obmenix.ma.android.rxbase.ReduxStore
import com.obmenix.ma.android.service.DisplayService
import com.obmenix.ma.android.util.SnackbarUtil

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap

@Module(
    includes = [
        ReportActivityModule.BindsModule::class
    ]
)
/**
 * Held so the instance providers can build activity-bound helpers; unlike the fragment module, the
 * snackbar helper here is scoped and therefore shared.
 */
class ReportActivityModule(private val activity: FragmentActivity) {

    @PerActivity
    @Provides
    fun providesDisplayService(): DisplayService {
        return DisplayService(activity)
    }

    @PerActivity
    @Provides
    fun providesSnackbarUtil(): SnackbarUtil {
        return SnackbarUtil(
            activity,
            R.id.snackbarlocation,
            android.R.id.content
        )
    }

    @Module
    interface BindsModule {
        /**
         * Registers ReportViewModel in the ViewModel map keyed by class.
         */
        @ViewModelKey(ReportViewModel::class)
        @Binds
        @IntoMap
        fun bindMyViewModel(reportViewModel: ReportViewModel): ViewModel
    }

    @Module
    companion object {
        /**
         * Static providers in the companion let Dagger build StatusMap and StatusColor from the
         * Application alone, without the module instance.
         */
        @PerActivity
        @Provides
        @JvmStatic
        internal fun provideStatusMap(application: Application): StatusMap {
            return StatusMap(application)
        }

        @PerActivity
        @Provides
        @JvmStatic
        internal fun providesStatusColor(application: Application): StatusColor {
            return StatusColor(application)
        }
    }

    /**
     * Exposes ReportReducer through the ReduxReducer interface, so the machine below depends only
     * on that type.
     */
    @PerActivity
    @Provides
    internal fun providesReportReducer(
    ): ReduxReducer<ReportState, PresenterAction> {

        return ReportReducer()
    }

    /**
     * Gathers the side-effect dependencies; Context must be bound elsewhere in the graph, and the
     * named arguments make the parameter order irrelevant.
     */
    @PerActivity
    @Provides
    internal fun providesReduxEffects(
        reportStepperRepository: ReportStepperRepository,
        attachmentsRepository: AttachmentRepository,
        eventTracker: EventTracker,
        context: Context,
        geocoderRepository: GeocoderRepository,
        searchFilterRepository: SearchFilterRepository,
        authManager: AuthManagerHelper,
        remoteStringsRepo: RemoteStringsRepo
    ): ReduxEffects<ReportState, PresenterAction> {
        return ReportEffects(
            reportStepperRepository = reportStepperRepository,
            attachmentRepository = attachmentsRepository,
            eventTracker = eventTracker,
            context = context,
            geocoderRepository = geocoderRepository,
            searchFilterRepository = searchFilterRepository,
            remoteStringsRepo = remoteStringsRepo,
            authManager = authManager
        )
    }

    /**
     * Pairs the reducer and the effects into the machine that the store composes; because it is
     * scoped, the store receives these same instances.
     */
    @PerActivity
    @Provides
    internal fun providesReportMachine(
        reducer: ReduxReducer<ReportState, PresenterAction>,
        effects: ReduxEffects<ReportState, PresenterAction>
    ): ReduxMachine<ReportState, PresenterAction> {
        return ReportMachine(reducer, effects)

    }

    @PerActivity
    @Provides
    internal fun providesReduxStore(
        machine: ReduxMachine<ReportState, PresenterAction>,
        authManager: AuthManagerHelper,
        scfService: SCFService,
        searchFilterRepository: SearchFilterRepository,
        oAuthService: OAuthService,
        placeProvider: PlaceProvider
    ): ReduxStore<ReportState, PresenterAction> {
        // The chain runs in this order: the report machine, then CoreMachine over baseLens, then
        // AuthMachine over authMachineLens; every parameter of this method apart from machine is
        // used only to construct AuthMachine.
        return ReduxStore(
            ReportState(),
            machine
                .compose(CoreMachine(ReportState.baseLens))
                .compose(AuthMachine(ReportState.authMachineLens,
                    scfService, oAuthService, placeProvider, searchFilterRepository, authManager))
        )
    }
}
