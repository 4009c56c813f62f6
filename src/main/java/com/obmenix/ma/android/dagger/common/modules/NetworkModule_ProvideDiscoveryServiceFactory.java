/*
 * Produces a ScfDiscoveryRepo by resolving an SCFService and passing it to
 * NetworkModule.provideDiscoveryService. Each get() repeats both the lookup and the module call,
 * since no instance is kept here.
 */
package com.obmenix.ma.android.dagger.common.modules;

import com.obmenix.ma.android.api.SCFService;
import com.obmenix.ma.android.repository.ScfDiscoveryRepo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideDiscoveryServiceFactory
    implements Factory<ScfDiscoveryRepo> {
  private final NetworkModule module;

  private final Provider<SCFService> scfProvider;

  public NetworkModule_ProvideDiscoveryServiceFactory(
      NetworkModule module, Provider<SCFService> scfProvider) {
    this.module = module;
    this.scfProvider = scfProvider;
  }

  @Override
  public ScfDiscoveryRepo get() {
    // The SCFService is requested on every call rather than captured at construction.
    return provideDiscoveryService(module, scfProvider.get());
  }

  public static NetworkModule_ProvideDiscoveryServiceFactory create(
      NetworkModule module, Provider<SCFService> scfProvider) {
    return new NetworkModule_ProvideDiscoveryServiceFactory(module, scfProvider);
  }

  public static ScfDiscoveryRepo provideDiscoveryService(
      NetworkModule instance, SCFService scf) {
    // A null repository from the module method causes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideDiscoveryService(scf));
  }
}
