/*
 * Supplies SCFServiceV3 by passing the Retrofit binding to NetworkModule.provideSCFServiceV3().
 * Construction only stores the module and provider; get() resolves Retrofit on demand and
 * delegates to the static helper.
 */
package com.obmenix.ma.android.dagger.common.modules;

import com.obmenix.ma.android.api.SCFServiceV3;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideSCFServiceV3Factory implements Factory<SCFServiceV3> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideSCFServiceV3Factory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SCFServiceV3 get() {
    return provideSCFServiceV3(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideSCFServiceV3Factory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideSCFServiceV3Factory(module, retrofitProvider);
  }

  public static SCFServiceV3 provideSCFServiceV3(NetworkModule instance, Retrofit retrofit) {
    // A null result from the module is rejected with a NullPointerException before it reaches any
    // injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideSCFServiceV3(retrofit));
  }
}
