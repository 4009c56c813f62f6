/*
 * Supplies SCFService by handing the Retrofit binding to NetworkModule.provideSCFService(). The
 * factory stores the module and a Retrofit provider; get() resolves Retrofit per call and routes
 * through the static helper.
 */
package com.obmenix.ma.android.dagger.common.modules;

import com.obmenix.ma.android.api.SCFService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideSCFServiceFactory implements Factory<SCFService> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideSCFServiceFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SCFService get() {
    return provideSCFService(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideSCFServiceFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideSCFServiceFactory(module, retrofitProvider);
  }

  public static SCFService provideSCFService(NetworkModule instance, Retrofit retrofit) {
    // If the module returns null, a NullPointerException is thrown here instead of injecting null.
    return Preconditions.checkNotNullFromProvides(instance.provideSCFService(retrofit));
  }
}
