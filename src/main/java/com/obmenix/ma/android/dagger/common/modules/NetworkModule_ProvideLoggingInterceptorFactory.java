/*
 * Builds the OkHttp HttpLoggingInterceptor binding by passing the current BuildInfo to
 * NetworkModule.provideLoggingInterceptor. get() fetches BuildInfo from its provider on every
 * call, so that provider's scoping decides whether the same BuildInfo is reused.
 */
package com.obmenix.ma.android.dagger.common.modules;

import com.obmenix.ma.android.config.mappings.BuildInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.logging.HttpLoggingInterceptor;

public final class NetworkModule_ProvideLoggingInterceptorFactory implements Factory<HttpLoggingInterceptor> {
  private final NetworkModule module;

  private final Provider<BuildInfo> buildInfoProvider;

  public NetworkModule_ProvideLoggingInterceptorFactory(NetworkModule module,
      Provider<BuildInfo> buildInfoProvider) {
    this.module = module;
    this.buildInfoProvider = buildInfoProvider;
  }

  @Override
  public HttpLoggingInterceptor get() {
    return provideLoggingInterceptor(module, buildInfoProvider.get());
  }

  public static NetworkModule_ProvideLoggingInterceptorFactory create(NetworkModule module,
      Provider<BuildInfo> buildInfoProvider) {
    return new NetworkModule_ProvideLoggingInterceptorFactory(module, buildInfoProvider);
  }

  public static HttpLoggingInterceptor provideLoggingInterceptor(NetworkModule instance,
      BuildInfo buildInfo) {
    // Rejects a null interceptor from the module with a NullPointerException instead of injecting
    // it.
    return Preconditions.checkNotNullFromProvides(instance.provideLoggingInterceptor(buildInfo));
  }
}
