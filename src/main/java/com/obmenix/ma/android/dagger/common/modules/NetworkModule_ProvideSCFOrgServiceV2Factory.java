/*
 * Provides SCFOrgServiceV2 by having NetworkModule build it from the Retrofit binding. get()
 * resolves Retrofit at call time and passes it, with the module, to the static
 * provideSCFOrgServiceV2(), which can also be called directly with an existing Retrofit.
 */
package com.obmenix.ma.android.dagger.common.modules;

import com.obmenix.ma.android.api.SCFOrgServiceV2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideSCFOrgServiceV2Factory implements Factory<SCFOrgServiceV2> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideSCFOrgServiceV2Factory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SCFOrgServiceV2 get() {
    return provideSCFOrgServiceV2(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideSCFOrgServiceV2Factory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideSCFOrgServiceV2Factory(module, retrofitProvider);
  }

  public static SCFOrgServiceV2 provideSCFOrgServiceV2(NetworkModule instance, Retrofit retrofit) {
    // checkNotNullFromProvides turns a null from the module into a NullPointerException at
    // injection time.
    return Preconditions.checkNotNullFromProvides(instance.provideSCFOrgServiceV2(retrofit));
  }
}
