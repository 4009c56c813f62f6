/*
 * Provides the RemoteStringsRepo binding, which NetworkModule builds from a ScfDiscoveryRepo.
 * get() pulls the discovery repo from its provider and calls the static
 * provideRemoteStringService(), which null-checks the module's result.
 */
package com.obmenix.ma.android.dagger.common.modules;

import com.obmenix.ma.android.repository.RemoteStringsRepo;
import com.obmenix.ma.android.repository.ScfDiscoveryRepo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideRemoteStringServiceFactory implements Factory<RemoteStringsRepo> {
  private final NetworkModule module;

  /**
   * Source of the ScfDiscoveryRepo handed to the module; it is read only inside get(), so the repo
   * is not resolved until a RemoteStringsRepo is requested.
   */
  private final Provider<ScfDiscoveryRepo> repoScfProvider;

  public NetworkModule_ProvideRemoteStringServiceFactory(NetworkModule module,
      Provider<ScfDiscoveryRepo> repoScfProvider) {
    this.module = module;
    this.repoScfProvider = repoScfProvider;
  }

  @Override
  public RemoteStringsRepo get() {
    return provideRemoteStringService(module, repoScfProvider.get());
  }

  public static NetworkModule_ProvideRemoteStringServiceFactory create(NetworkModule module,
      Provider<ScfDiscoveryRepo> repoScfProvider) {
    return new NetworkModule_ProvideRemoteStringServiceFactory(module, repoScfProvider);
  }

  public static RemoteStringsRepo provideRemoteStringService(NetworkModule instance,
      ScfDiscoveryRepo repoScf) {
    return Preconditions.checkNotNullFromProvides(instance.provideRemoteStringService(repoScf));
  }
}
