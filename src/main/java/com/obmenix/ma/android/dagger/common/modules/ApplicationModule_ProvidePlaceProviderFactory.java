/*
 * Exposes ApplicationModule.providePlaceProvider as a Factory. get() resolves a Context and a
 * LocationProviderAdapter, then passes both to the module method and null-checks the result. No
 * instance is kept here, so repeated get() calls rebuild a PlaceProvider unless caching is added
 * around this factory.
 */
package com.obmenix.ma.android.dagger.common.modules;

import android.content.Context;

import com.obmenix.ma.android.location.LocationProviderAdapter;
import com.obmenix.ma.android.providers.PlaceProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvidePlaceProviderFactory implements Factory<PlaceProvider> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  /**
   * Supplied by another binding in the graph. The module method only receives it and does not
   * build it.
   */
  private final Provider<LocationProviderAdapter> locationAdapterProvider;

  public ApplicationModule_ProvidePlaceProviderFactory(
      ApplicationModule module,
      Provider<Context> contextProvider,
      Provider<LocationProviderAdapter> locationAdapterProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.locationAdapterProvider = locationAdapterProvider;
  }

  @Override
  public PlaceProvider get() {
    // Context is resolved before the location adapter, matching the module method's parameter
    // order.
    return providePlaceProvider(module, contextProvider.get(), locationAdapterProvider.get());
  }

  public static ApplicationModule_ProvidePlaceProviderFactory create(
      ApplicationModule module,
      Provider<Context> contextProvider,
      Provider<LocationProviderAdapter> locationAdapterProvider) {
    return new ApplicationModule_ProvidePlaceProviderFactory(
        module, contextProvider, locationAdapterProvider);
  }

  public static PlaceProvider providePlaceProvider(
      ApplicationModule instance, Context context, LocationProviderAdapter locationProviderAdapter) {
    // Fails fast with NullPointerException instead of letting a null PlaceProvider reach injection
    // sites.
    return Preconditions.checkNotNullFromProvides(
        instance.providePlaceProvider(context, locationProviderAdapter));
  }
}
