/*
 * Exposes OAuthService by having NetworkModule derive it from the Retrofit binding. get() resolves
 * Retrofit only when an OAuthService is requested, then defers to the static
 * provideOAuthService(), which rejects a null result with a NullPointerException.
 */
package com.obmenix.ma.android.dagger.common.modules;

import com.obmenix.ma.android.api.OAuthService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideOAuthServiceFactory implements Factory<OAuthService> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideOAuthServiceFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public OAuthService get() {
    // Retrofit is fetched on each call, so this factory keeps no instance of its own.
    return provideOAuthService(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideOAuthServiceFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideOAuthServiceFactory(module, retrofitProvider);
  }

  public static OAuthService provideOAuthService(NetworkModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideOAuthService(retrofit));
  }
}
