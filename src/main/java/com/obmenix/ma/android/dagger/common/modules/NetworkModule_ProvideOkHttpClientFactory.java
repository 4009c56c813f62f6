/*
 * Builds an OkHttpClient from four dependencies taken from providers: a Cache, two Interceptors
 * and an HttpLoggingInterceptor. get() passes them with the module to the static
 * provideOkHttpClient, which forwards them to the module in the same order and checks the result
 * for null. The constructor, create and get all keep that one argument order.
 */
package com.obmenix.ma.android.dagger.common.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * The two Interceptor providers are told apart only by position: the first must be the
 * "authentication" binding, the second the "device_params" one.
 */
public final class NetworkModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<Cache> cacheProvider;

  private final Provider<Interceptor> authInterceptorProvider;

  private final Provider<Interceptor> deviceParamsInterceptorProvider;

  /**
   * This provider has its own type, so it cannot be mixed up with the two plain Interceptor
   * providers.
   */
  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  public NetworkModule_ProvideOkHttpClientFactory(
      NetworkModule module,
      Provider<Cache> cacheProvider,
      Provider<Interceptor> authInterceptorProvider,
      Provider<Interceptor> deviceParamsInterceptorProvider,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
    this.authInterceptorProvider = authInterceptorProvider;
    this.deviceParamsInterceptorProvider = deviceParamsInterceptorProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // On each get(), the providers are queried left to right: cache, auth interceptor, device
    // params interceptor, logging interceptor. Swapping the two Interceptor arguments would still
    // compile, because both have the same type.
    return provideOkHttpClient(module, cacheProvider.get(), authInterceptorProvider.get(), deviceParamsInterceptorProvider.get(), loggingInterceptorProvider.get());
  }

  public static NetworkModule_ProvideOkHttpClientFactory create(
      NetworkModule module,
      Provider<Cache> cacheProvider,
      Provider<Interceptor> authInterceptorProvider,
      Provider<Interceptor> deviceParamsInterceptorProvider,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {
    // The arguments pass straight through in constructor order.
    return new NetworkModule_ProvideOkHttpClientFactory(module, cacheProvider, authInterceptorProvider, deviceParamsInterceptorProvider, loggingInterceptorProvider);
  }

  public static OkHttpClient provideOkHttpClient(
      NetworkModule instance,
      Cache cache,
      Interceptor authInterceptor,
      Interceptor deviceParamsInterceptor,
      HttpLoggingInterceptor loggingInterceptor) {
    // A null client from the module is reported as a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClient(cache, authInterceptor, deviceParamsInterceptor, loggingInterceptor));
  }
}
