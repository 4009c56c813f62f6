/*
 * Supplies a GeocoderRepository from an ArcGisService, an RxLocationForwarder, a PlaceProvider and
 * an OptionsProvider. The repository is built by the static
 * RepositoriesModule.provideGeocoderRepository, so no module instance is stored. Each get resolves
 * the four providers again in that order and calls the module method again, and no repository is
 * kept between calls.
 */
package com.obmenix.ma.android.dagger.common.modules;

import com.obmenix.ma.android.arcgis.ArcGisService;
import com.obmenix.ma.android.location.GeocoderRepository;
import com.obmenix.ma.android.providers.OptionsProvider;
import com.obmenix.ma.android.providers.PlaceProvider;
import com.obmenix.ma.android.wrappers.RxLocationForwarder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesModule_ProvideGeocoderRepositoryFactory implements Factory<GeocoderRepository> {
  private final Provider<ArcGisService> arcGisServiceProvider;

  /**
   * Despite its name this field supplies the RxLocationForwarder; get passes the resolved value as
   * the second argument to the module method.
   */
  private final Provider<RxLocationForwarder> locationProvider;

  private final Provider<PlaceProvider> placeProvider;

  private final Provider<OptionsProvider> optionsProvider;

  public RepositoriesModule_ProvideGeocoderRepositoryFactory(
      Provider<ArcGisService> arcGisServiceProvider,
      Provider<RxLocationForwarder> locationProvider, Provider<PlaceProvider> placeProvider,
      Provider<OptionsProvider> optionsProvider) {
    this.arcGisServiceProvider = arcGisServiceProvider;
    this.locationProvider = locationProvider;
    this.placeProvider = placeProvider;
    this.optionsProvider = optionsProvider;
  }

  @Override
  public GeocoderRepository get() {
    return provideGeocoderRepository(arcGisServiceProvider.get(), locationProvider.get(), placeProvider.get(), optionsProvider.get());
  }

  public static RepositoriesModule_ProvideGeocoderRepositoryFactory create(
      Provider<ArcGisService> arcGisServiceProvider,
      Provider<RxLocationForwarder> locationProvider, Provider<PlaceProvider> placeProvider,
      Provider<OptionsProvider> optionsProvider) {
    return new RepositoriesModule_ProvideGeocoderRepositoryFactory(arcGisServiceProvider, locationProvider, placeProvider, optionsProvider);
  }

  public static GeocoderRepository provideGeocoderRepository(ArcGisService arcGisService,
      RxLocationForwarder locationProvider, PlaceProvider placeProvider,
      OptionsProvider optionsProvider) {
    // checkNotNullFromProvides turns a null repository from the module into a NullPointerException
    // here, before it can reach the caller.
    return Preconditions.checkNotNullFromProvides(RepositoriesModule.provideGeocoderRepository(arcGisService, locationProvider, placeProvider, optionsProvider));
  }
}
