/*
 * Produces an OkHttp Interceptor by resolving a Map<String, String> of parameters and a
 * FirebaseProvider, and passing them to NetworkModule.provideDeviceParamsIntercepter. The map is
 * fetched fresh on each get(), so the interceptor receives whatever map the binding yields at that
 * moment. The static method performs the same call and null check for callers that already hold
 * both values.
 */
package com.obmenix.ma.android.dagger.common.modules;

import com.obmenix.ma.android.providers.FirebaseProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import okhttp3.Interceptor;

public final class NetworkModule_ProvideDeviceParamsIntercepterFactory
    implements Factory<Interceptor> {
  private final NetworkModule module;

  /**
   * Supplies a map from String to String that is passed unchanged to the module method.
   */
  private final Provider<Map<String, String>> device_paramsProvider;

  private final Provider<FirebaseProvider> firebaseProvider;

  public NetworkModule_ProvideDeviceParamsIntercepterFactory(
      NetworkModule module,
      Provider<Map<String, String>> device_paramsProvider,
      Provider<FirebaseProvider> firebaseProvider) {
    this.module = module;
    this.device_paramsProvider = device_paramsProvider;
    this.firebaseProvider = firebaseProvider;
  }

  @Override
  public Interceptor get() {
    // The map is resolved before the FirebaseProvider. If the map provider throws, the Firebase
    // provider is not queried.
    return provideDeviceParamsIntercepter(
        module, device_paramsProvider.get(), firebaseProvider.get());
  }

  public static NetworkModule_ProvideDeviceParamsIntercepterFactory create(
      NetworkModule module,
      Provider<Map<String, String>> device_paramsProvider,
      Provider<FirebaseProvider> firebaseProvider) {
    return new NetworkModule_ProvideDeviceParamsIntercepterFactory(
        module, device_paramsProvider, firebaseProvider);
  }

  public static Interceptor provideDeviceParamsIntercepter(
      NetworkModule instance,
      Map<String, String> device_params,
      FirebaseProvider firebaseProvider) {
    // A null interceptor from the module method is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        instance.provideDeviceParamsIntercepter(device_params, firebaseProvider));
  }
}
