/*
 * Produces the LocationManager by resolving a Context and passing it to
 * LocationModule.provideLocationManagerService, which looks up the location system service. Each
 * get() repeats the Context lookup and the service lookup. The static method lets a caller do the
 * same with a Context it already holds.
 */
package com.obmenix.ma.android.dagger.common.modules;

import android.content.Context;
import android.location.LocationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocationModule_ProvideLocationManagerServiceFactory
    implements Factory<LocationManager> {
  private final LocationModule module;

  private final Provider<Context> contextProvider;

  public LocationModule_ProvideLocationManagerServiceFactory(
      LocationModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public LocationManager get() {
    // The Context comes from the provider on every call, not once at construction.
    return provideLocationManagerService(module, contextProvider.get());
  }

  public static LocationModule_ProvideLocationManagerServiceFactory create(
      LocationModule module, Provider<Context> contextProvider) {
    return new LocationModule_ProvideLocationManagerServiceFactory(module, contextProvider);
  }

  public static LocationManager provideLocationManagerService(
      LocationModule instance, Context applicationContext) {
    // If the system service lookup yields null, this throws NullPointerException instead of
    // injecting a missing LocationManager.
    return Preconditions.checkNotNullFromProvides(
        instance.provideLocationManagerService(applicationContext));
  }
}
