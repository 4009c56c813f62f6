/*
 * Supplies SCFServiceV2, built by NetworkModule from the Retrofit binding. Retrofit is not
 * resolved at construction; get() asks the provider each time and passes the result to the static
 * provideSCFServiceV2().
 */
package com.obmenix.ma.android.dagger.common.modules;

import com.obmenix.ma.android.api.SCFServiceV2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideSCFServiceV2Factory implements Factory<SCFServiceV2> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideSCFServiceV2Factory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SCFServiceV2 get() {
    return provideSCFServiceV2(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideSCFServiceV2Factory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideSCFServiceV2Factory(module, retrofitProvider);
  }

  public static SCFServiceV2 provideSCFServiceV2(NetworkModule instance, Retrofit retrofit) {
    // A null SCFServiceV2 from the module makes this throw a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideSCFServiceV2(retrofit));
  }
}
