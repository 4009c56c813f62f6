/*
 * Supplies GeocoderRepositoryImpl instances to a Dagger object graph from four injected providers:
 * the ArcGIS service, the location forwarder, the place provider and the options provider. The
 * graph builds this factory once through create, and each get() then asks every provider for its
 * current value and passes the values to newInstance, which calls the constructor. Whether those
 * dependencies are shared or new on each call depends on how the providers are scoped, not on this
 * class.
 */
package com.obmenix.ma.android.location;

import com.obmenix.ma.android.arcgis.ArcGisService;
import com.obmenix.ma.android.providers.OptionsProvider;
import com.obmenix.ma.android.providers.PlaceProvider;
import com.obmenix.ma.android.wrappers.RxLocationForwarder;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GeocoderRepositoryImpl_Factory implements Factory<GeocoderRepositoryImpl> {
  private final Provider<ArcGisService> arcGisServiceProvider;

  private final Provider<RxLocationForwarder> rxLocationForwarderProvider;

  private final Provider<PlaceProvider> placeProvider;

  private final Provider<OptionsProvider> optionsProvider;

  public GeocoderRepositoryImpl_Factory(Provider<ArcGisService> arcGisServiceProvider,
      Provider<RxLocationForwarder> rxLocationForwarderProvider,
      Provider<PlaceProvider> placeProvider, Provider<OptionsProvider> optionsProvider) {
    this.arcGisServiceProvider = arcGisServiceProvider;
    this.rxLocationForwarderProvider = rxLocationForwarderProvider;
    this.placeProvider = placeProvider;
    this.optionsProvider = optionsProvider;
  }

  @Override
  public GeocoderRepositoryImpl get() {
    // A new repository is constructed on every call, because this factory caches nothing.
    return newInstance(arcGisServiceProvider.get(), rxLocationForwarderProvider.get(), placeProvider.get(), optionsProvider.get());
  }

  public static GeocoderRepositoryImpl_Factory create(
      Provider<ArcGisService> arcGisServiceProvider,
      Provider<RxLocationForwarder> rxLocationForwarderProvider,
      Provider<PlaceProvider> placeProvider, Provider<OptionsProvider> optionsProvider) {
    return new GeocoderRepositoryImpl_Factory(arcGisServiceProvider, rxLocationForwarderProvider, placeProvider, optionsProvider);
  }

  public static GeocoderRepositoryImpl newInstance(ArcGisService arcGisService,
      RxLocationForwarder rxLocationForwarder, PlaceProvider placeProvider,
      OptionsProvider optionsProvider) {
    // The argument order must match the GeocoderRepositoryImpl constructor.
    return new GeocoderRepositoryImpl(arcGisService, rxLocationForwarder, placeProvider, optionsProvider);
  }
}
