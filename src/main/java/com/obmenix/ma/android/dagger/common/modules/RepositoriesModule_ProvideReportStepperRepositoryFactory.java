/*
 * Supplies a ReportStepperRepository from eight inputs: options, scoped storage, Gson, the
 * SCFServiceV2 and ApiV2 clients, a PlaceProvider, a DraftDelegateImpl and a GeocoderRepository.
 * DraftDelegateImpl and GeocoderRepository are the same types that this module's draft delegate
 * and geocoder factories supply. The module instance receives all eight resolved values and builds
 * the repository. This class stores only the module and the providers, and it keeps no result
 * between get calls.
 */
package com.obmenix.ma.android.dagger.common.modules;

import com.google.gson.Gson;
import com.obmenix.ma.android.api.SCFServiceV2;
import com.obmenix.ma.android.data.report.DraftDelegateImpl;
import com.obmenix.ma.android.data.report.ReportStepperRepository;
import com.obmenix.ma.android.location.GeocoderRepository;
import com.obmenix.ma.android.providers.OptionsProvider;
import com.obmenix.ma.android.providers.PlaceProvider;
import com.obmenix.ma.android.providers.ScopedStorageProvider;
import com.obmenix.ma.android.repository.ApiV2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesModule_ProvideReportStepperRepositoryFactory implements Factory<ReportStepperRepository> {
  private final RepositoriesModule module;

  private final Provider<OptionsProvider> optionsProvider;

  private final Provider<ScopedStorageProvider> storageProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * Despite its name this field supplies SCFServiceV2; get passes it as the fourth argument to the
   * module method.
   */
  private final Provider<SCFServiceV2> scfProvider;

  private final Provider<ApiV2> apiV2Provider;

  private final Provider<PlaceProvider> placeProvider;

  private final Provider<DraftDelegateImpl> draftDelegateImplProvider;

  private final Provider<GeocoderRepository> geocoderRepositoryProvider;

  public RepositoriesModule_ProvideReportStepperRepositoryFactory(RepositoriesModule module,
      Provider<OptionsProvider> optionsProvider, Provider<ScopedStorageProvider> storageProvider,
      Provider<Gson> gsonProvider, Provider<SCFServiceV2> scfProvider,
      Provider<ApiV2> apiV2Provider, Provider<PlaceProvider> placeProvider,
      Provider<DraftDelegateImpl> draftDelegateImplProvider,
      Provider<GeocoderRepository> geocoderRepositoryProvider) {
    this.module = module;
    this.optionsProvider = optionsProvider;
    this.storageProvider = storageProvider;
    this.gsonProvider = gsonProvider;
    this.scfProvider = scfProvider;
    this.apiV2Provider = apiV2Provider;
    this.placeProvider = placeProvider;
    this.draftDelegateImplProvider = draftDelegateImplProvider;
    this.geocoderRepositoryProvider = geocoderRepositoryProvider;
  }

  @Override
  public ReportStepperRepository get() {
    // All eight providers are resolved left to right before the module is called, so the draft
    // delegate and the geocoder repository already exist when the module method runs; if any
    // provider throws, the providers after it are not asked and the module is not called.
    return provideReportStepperRepository(module, optionsProvider.get(), storageProvider.get(), gsonProvider.get(), scfProvider.get(), apiV2Provider.get(), placeProvider.get(), draftDelegateImplProvider.get(), geocoderRepositoryProvider.get());
  }

  public static RepositoriesModule_ProvideReportStepperRepositoryFactory create(
      RepositoriesModule module, Provider<OptionsProvider> optionsProvider,
      Provider<ScopedStorageProvider> storageProvider, Provider<Gson> gsonProvider,
      Provider<SCFServiceV2> scfProvider, Provider<ApiV2> apiV2Provider,
      Provider<PlaceProvider> placeProvider,
      Provider<DraftDelegateImpl> draftDelegateImplProvider,
      Provider<GeocoderRepository> geocoderRepositoryProvider) {
    return new RepositoriesModule_ProvideReportStepperRepositoryFactory(module, optionsProvider, storageProvider, gsonProvider, scfProvider, apiV2Provider, placeProvider, draftDelegateImplProvider, geocoderRepositoryProvider);
  }

  public static ReportStepperRepository provideReportStepperRepository(RepositoriesModule instance,
      OptionsProvider optionsProvider, ScopedStorageProvider storage, Gson gson,
      SCFServiceV2 scfServiceV2, ApiV2 apiV2, PlaceProvider placeProvider,
      DraftDelegateImpl draftDelegateImpl, GeocoderRepository geocoderRepository) {
    // A null result from the module makes checkNotNullFromProvides throw NullPointerException, for
    // both this static path and get.
    return Preconditions.checkNotNullFromProvides(instance.provideReportStepperRepository(optionsProvider, storage, gson, scfServiceV2, apiV2, placeProvider, draftDelegateImpl, geocoderRepository));
  }
}
