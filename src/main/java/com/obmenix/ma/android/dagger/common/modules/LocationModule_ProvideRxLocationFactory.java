/*
 * Produces RxLocation by resolving a Context and passing it to LocationModule.provideRxLocation.
 * The module method constructs a new RxLocation, and nothing is cached here, so each get() returns
 * a new instance.
 */
package com.obmenix.ma.android.dagger.common.modules;

import android.content.Context;

import com.patloew.rxlocation.RxLocation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocationModule_ProvideRxLocationFactory implements Factory<RxLocation> {
  private final LocationModule module;

  private final Provider<Context> contextProvider;

  public LocationModule_ProvideRxLocationFactory(
      LocationModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public RxLocation get() {
    // The Context is resolved on every call, so the provider's own scope decides which Context is
    // used.
    return provideRxLocation(module, contextProvider.get());
  }

  public static LocationModule_ProvideRxLocationFactory create(
      LocationModule module, Provider<Context> contextProvider) {
    return new LocationModule_ProvideRxLocationFactory(module, contextProvider);
  }

  public static RxLocation provideRxLocation(LocationModule instance, Context application) {
    // A null result from the module method is turned into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideRxLocation(application));
  }
}
