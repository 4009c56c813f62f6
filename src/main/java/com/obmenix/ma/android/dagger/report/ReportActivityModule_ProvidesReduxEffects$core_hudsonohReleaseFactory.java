/*
 * Supplies the ReduxEffects for ReportState and PresenterAction by gathering eight dependencies
 * from providers and handing them to the module's provides method. The constructor and create only
 * store the module and the providers, so no repository, tracker or Context is resolved until get
 * runs. get then pulls one value from each provider, in the order of the module method's
 * parameters, and passes them through the static helper. That helper delegates to the module and
 * rejects a null result. The machine factory in this package takes a provider of this same effects
 * type.
 */
package com.obmenix.ma.android.dagger.report;

import android.content.Context;

import com.obmenix.ma.android.actions.PresenterAction;
import com.obmenix.ma.android.analytics.EventTracker;
import com.obmenix.ma.android.data.SearchFilterRepository;
import com.obmenix.ma.android.data.report.AttachmentRepository;
import com.obmenix.ma.android.data.report.ReportStepperRepository;
import com.obmenix.ma.android.location.GeocoderRepository;
import com.obmenix.ma.android.login.AuthManagerHelper;
import com.obmenix.ma.android.report.ReportState;
import com.obmenix.ma.android.report.rxredux.ReduxEffects;
import com.obmenix.ma.android.repository.RemoteStringsRepo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReportActivityModule_ProvidesReduxEffects$core_hudsonohReleaseFactory implements Factory<ReduxEffects<ReportState, PresenterAction>> {
  /**
   * Module instance whose providesReduxEffects method builds the effects object.
   */
  private final ReportActivityModule module;

  /**
   * Storing providers rather than values defers creating each dependency until get is called. The
   * field named attachmentsRepositoryProvider yields an AttachmentRepository.
   */
  private final Provider<ReportStepperRepository> reportStepperRepositoryProvider;

  private final Provider<AttachmentRepository> attachmentsRepositoryProvider;

  private final Provider<EventTracker> eventTrackerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<GeocoderRepository> geocoderRepositoryProvider;

  private final Provider<SearchFilterRepository> searchFilterRepositoryProvider;

  private final Provider<AuthManagerHelper> authManagerHelperProvider;

  private final Provider<RemoteStringsRepo> remoteStringsRepoProvider;

  /**
   * Only assigns fields and calls no provider, so building the factory has no side effects on the
   * dependencies.
   */
  public ReportActivityModule_ProvidesReduxEffects$core_hudsonohReleaseFactory(
      ReportActivityModule module,
      Provider<ReportStepperRepository> reportStepperRepositoryProvider,
      Provider<AttachmentRepository> attachmentsRepositoryProvider,
      Provider<EventTracker> eventTrackerProvider, Provider<Context> contextProvider,
      Provider<GeocoderRepository> geocoderRepositoryProvider,
      Provider<SearchFilterRepository> searchFilterRepositoryProvider,
      Provider<AuthManagerHelper> authManagerHelperProvider,
      Provider<RemoteStringsRepo> remoteStringsRepoProvider) {
    this.module = module;
    this.reportStepperRepositoryProvider = reportStepperRepositoryProvider;
    this.attachmentsRepositoryProvider = attachmentsRepositoryProvider;
    this.eventTrackerProvider = eventTrackerProvider;
    this.contextProvider = contextProvider;
    this.geocoderRepositoryProvider = geocoderRepositoryProvider;
    this.searchFilterRepositoryProvider = searchFilterRepositoryProvider;
    this.authManagerHelperProvider = authManagerHelperProvider;
    this.remoteStringsRepoProvider = remoteStringsRepoProvider;
  }

  /**
   * Calls every provider and then the module method on each invocation. If any provider throws, no
   * effects object is built and the exception propagates to the caller.
   */
  @Override
  public ReduxEffects<ReportState, PresenterAction> get() {
    return providesReduxEffects$core_hudsonohRelease(module, reportStepperRepositoryProvider.get(), attachmentsRepositoryProvider.get(), eventTrackerProvider.get(), contextProvider.get(), geocoderRepositoryProvider.get(), searchFilterRepositoryProvider.get(), authManagerHelperProvider.get(), remoteStringsRepoProvider.get());
  }

  /**
   * Static alternative to the constructor with the same parameter list and the same result.
   */
  public static ReportActivityModule_ProvidesReduxEffects$core_hudsonohReleaseFactory create(
      ReportActivityModule module,
      Provider<ReportStepperRepository> reportStepperRepositoryProvider,
      Provider<AttachmentRepository> attachmentsRepositoryProvider,
      Provider<EventTracker> eventTrackerProvider, Provider<Context> contextProvider,
      Provider<GeocoderRepository> geocoderRepositoryProvider,
      Provider<SearchFilterRepository> searchFilterRepositoryProvider,
      Provider<AuthManagerHelper> authManagerHelperProvider,
      Provider<RemoteStringsRepo> remoteStringsRepoProvider) {
    return new ReportActivityModule_ProvidesReduxEffects$core_hudsonohReleaseFactory(module, reportStepperRepositoryProvider, attachmentsRepositoryProvider, eventTrackerProvider, contextProvider, geocoderRepositoryProvider, searchFilterRepositoryProvider, authManagerHelperProvider, remoteStringsRepoProvider);
  }

  /**
   * Builds the effects directly from already-resolved values. checkNotNullFromProvides throws
   * NullPointerException if the module returns null.
   */
  public static ReduxEffects<ReportState, PresenterAction> providesReduxEffects$core_hudsonohRelease(
      ReportActivityModule instance, ReportStepperRepository reportStepperRepository,
      AttachmentRepository attachmentsRepository, EventTracker eventTracker, Context context,
      GeocoderRepository geocoderRepository, SearchFilterRepository searchFilterRepository,
      AuthManagerHelper authManagerHelper, RemoteStringsRepo remoteStringsRepo) {
    return Preconditions.checkNotNullFromProvides(instance.providesReduxEffects$core_hudsonohRelease(reportStepperRepository, attachmentsRepository, eventTracker, context, geocoderRepository, searchFilterRepository, authManagerHelper, remoteStringsRepo));
  }
}
