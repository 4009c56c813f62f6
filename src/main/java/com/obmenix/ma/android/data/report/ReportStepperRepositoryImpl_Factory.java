/*
 * Supplies ReportStepperRepositoryImpl instances from seven providers, one for each constructor
 * parameter. get() resolves all providers in declaration order and hands the values to
 * newInstance, which forwards them unchanged to the constructor. create only captures the
 * providers, so nothing is resolved until get() is called.
 */
package com.obmenix.ma.android.data.report;

import com.google.gson.Gson;
import com.obmenix.ma.android.api.SCFServiceV2;
import com.obmenix.ma.android.location.GeocoderRepository;
import com.obmenix.ma.android.providers.OptionsProvider;
import com.obmenix.ma.android.providers.PlaceProvider;
import com.obmenix.ma.android.repository.ApiV2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReportStepperRepositoryImpl_Factory implements Factory<ReportStepperRepositoryImpl> {
  private final Provider<OptionsProvider> optionsProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<SCFServiceV2> scfProvider;

  private final Provider<ApiV2> apiV2Provider;

  private final Provider<PlaceProvider> placeProvider;

  private final Provider<GeocoderRepository> geocoderRepositoryProvider;

  private final Provider<DraftDelegate> draftDelegateProvider;

  public ReportStepperRepositoryImpl_Factory(Provider<OptionsProvider> optionsProvider,
      Provider<Gson> gsonProvider, Provider<SCFServiceV2> scfProvider,
      Provider<ApiV2> apiV2Provider, Provider<PlaceProvider> placeProvider,
      Provider<GeocoderRepository> geocoderRepositoryProvider,
      Provider<DraftDelegate> draftDelegateProvider) {
    this.optionsProvider = optionsProvider;
    this.gsonProvider = gsonProvider;
    this.scfProvider = scfProvider;
    this.apiV2Provider = apiV2Provider;
    this.placeProvider = placeProvider;
    this.geocoderRepositoryProvider = geocoderRepositoryProvider;
    this.draftDelegateProvider = draftDelegateProvider;
  }

  @Override
  public ReportStepperRepositoryImpl get() {
    // Every provider is resolved on every call, so the scoping of each binding, not this factory,
    // decides whether instances are shared. The argument order must stay aligned with
    // newInstance's parameter list.
    return newInstance(optionsProvider.get(), gsonProvider.get(), scfProvider.get(), apiV2Provider.get(), placeProvider.get(), geocoderRepositoryProvider.get(), draftDelegateProvider.get());
  }

  /**
   * Captures the providers only; a provider that fails is not noticed here but on the first get().
   */
  public static ReportStepperRepositoryImpl_Factory create(
      Provider<OptionsProvider> optionsProvider, Provider<Gson> gsonProvider,
      Provider<SCFServiceV2> scfProvider, Provider<ApiV2> apiV2Provider,
      Provider<PlaceProvider> placeProvider,
      Provider<GeocoderRepository> geocoderRepositoryProvider,
      Provider<DraftDelegate> draftDelegateProvider) {
    return new ReportStepperRepositoryImpl_Factory(optionsProvider, gsonProvider, scfProvider, apiV2Provider, placeProvider, geocoderRepositoryProvider, draftDelegateProvider);
  }

  /**
   * Direct construction from resolved values, usable where no providers exist; each call creates a
   * new repository.
   */
  public static ReportStepperRepositoryImpl newInstance(OptionsProvider optionsProvider, Gson gson,
      SCFServiceV2 scf, ApiV2 apiV2, PlaceProvider placeProvider,
      GeocoderRepository geocoderRepository, DraftDelegate draftDelegate) {
    return new ReportStepperRepositoryImpl(optionsProvider, gson, scf, apiV2, placeProvider, geocoderRepository, draftDelegate);
  }
}
