/*
 * Supplies ArcGisService for injection through NetworkModule.provideArcGisService. The base URL
 * arrives as a plain Provider<String> with no qualifier in this class. The constructor and create
 * store the three providers and resolve nothing. The static provideArcGisService accepts
 * already-resolved values and applies the same null check.
 */
package com.obmenix.ma.android.dagger.common.modules;

import com.google.gson.Gson;
import com.obmenix.ma.android.arcgis.ArcGisService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Builds ArcGisService from the Gson, OkHttpClient and base URL bindings. A new service is made on each
 * get() unless the caller keeps one.
 */
public final class NetworkModule_ProvideArcGisServiceFactory implements Factory<ArcGisService> {
  private final NetworkModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  /**
   * The String this yields goes to the module method unchanged, so whatever URL the binding holds
   * at get() time is used.
   */
  private final Provider<String> baseUrlProvider;

  public NetworkModule_ProvideArcGisServiceFactory(
      NetworkModule module,
      Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<String> baseUrlProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public ArcGisService get() {
    // Arguments are evaluated left to right: Gson, then the client, then the URL. If one provider
    // throws, the later ones and the module method are skipped.
    return provideArcGisService(module, gsonProvider.get(), okHttpClientProvider.get(), baseUrlProvider.get());
  }

  public static NetworkModule_ProvideArcGisServiceFactory create(
      NetworkModule module,
      Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<String> baseUrlProvider) {
    return new NetworkModule_ProvideArcGisServiceFactory(
        module, gsonProvider, okHttpClientProvider, baseUrlProvider);
  }

  public static ArcGisService provideArcGisService(
      NetworkModule instance, Gson gson, OkHttpClient okHttpClient, String baseUrl) {
    // A null service from the module method raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(
        instance.provideArcGisService(gson, okHttpClient, baseUrl));
  }
}
