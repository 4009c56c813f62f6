/*
 * Builds the LocationProviderAdapter by resolving a Context and a LocationEnabledHelper from their
 * providers and passing both to LocationModule.provideLocationAdapter. The constructor and create
 * only store the providers. The static provideLocationAdapter does the same work from ready
 * values. Since the module method constructs a new LocationAdapter and this class keeps nothing,
 * each get() yields a new adapter.
 */
package com.obmenix.ma.android.dagger.common.modules;

import android.content.Context;

import com.obmenix.ma.android.location.LocationEnabledHelper;
import com.obmenix.ma.android.location.LocationProviderAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocationModule_ProvideLocationAdapterFactory
    implements Factory<LocationProviderAdapter> {
  private final LocationModule module;

  private final Provider<Context> contextProvider;

  /**
   * The helper is obtained through a provider, so the helper's own construction is delayed until
   * get().
   */
  private final Provider<LocationEnabledHelper> locationEnabledHelperProvider;

  public LocationModule_ProvideLocationAdapterFactory(
      LocationModule module,
      Provider<Context> contextProvider,
      Provider<LocationEnabledHelper> locationEnabledHelperProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.locationEnabledHelperProvider = locationEnabledHelperProvider;
  }

  @Override
  public LocationProviderAdapter get() {
    // Java evaluates arguments left to right, so the Context is fetched before the helper. If
    // either provider throws, the module method is not reached.
    return provideLocationAdapter(
        module, contextProvider.get(), locationEnabledHelperProvider.get());
  }

  public static LocationModule_ProvideLocationAdapterFactory create(
      LocationModule module,
      Provider<Context> contextProvider,
      Provider<LocationEnabledHelper> locationEnabledHelperProvider) {
    return new LocationModule_ProvideLocationAdapterFactory(
        module, contextProvider, locationEnabledHelperProvider);
  }

  public static LocationProviderAdapter provideLocationAdapter(
      LocationModule instance, Context application, LocationEnabledHelper locationEnabledHelper) {
    // A null adapter from the module method causes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(
        instance.provideLocationAdapter(application, locationEnabledHelper));
  }
}
