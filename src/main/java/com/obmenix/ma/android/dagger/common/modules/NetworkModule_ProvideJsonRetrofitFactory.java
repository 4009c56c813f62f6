/*
 * Supplies a Retrofit that the module builds from an OkHttpClient and a base URL string. get()
 * resolves both dependencies from their providers and hands them, with the module, to the static
 * provideJsonRetrofit, which delegates and checks for null.
 */
package com.obmenix.ma.android.dagger.common.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * The "jsonapi" Retrofit, which parses JSON:API documents; a new one on each get().
 */
public final class NetworkModule_ProvideJsonRetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<String> baseUrlProvider;

  public NetworkModule_ProvideJsonRetrofitFactory(
      NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<String> baseUrlProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public Retrofit get() {
    // The client is resolved before the base URL. Both providers are queried on every get(), so
    // the Retrofit is built from whatever they return at that moment.
    return provideJsonRetrofit(module, okHttpClientProvider.get(), baseUrlProvider.get());
  }

  public static NetworkModule_ProvideJsonRetrofitFactory create(
      NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<String> baseUrlProvider) {
    return new NetworkModule_ProvideJsonRetrofitFactory(module, okHttpClientProvider, baseUrlProvider);
  }

  public static Retrofit provideJsonRetrofit(
      NetworkModule instance,
      OkHttpClient okHttpClient,
      String baseUrl) {
    // A null Retrofit from the module surfaces as a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideJsonRetrofit(okHttpClient, baseUrl));
  }
}
