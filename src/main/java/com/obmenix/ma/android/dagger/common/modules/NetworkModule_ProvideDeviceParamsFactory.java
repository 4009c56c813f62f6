/*
 * Bridges the module's device params method to a Provider of a String-to-String map, delegating
 * get() to the static provideDeviceParams.
 */
package com.obmenix.ma.android.dagger.common.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

/**
 * The "device_params" map; each get() builds a new one through the module.
 */
public final class NetworkModule_ProvideDeviceParamsFactory implements Factory<Map<String, String>> {
  private final NetworkModule module;

  public NetworkModule_ProvideDeviceParamsFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Map<String, String> get() {
    return provideDeviceParams(module);
  }

  public static NetworkModule_ProvideDeviceParamsFactory create(NetworkModule module) {
    return new NetworkModule_ProvideDeviceParamsFactory(module);
  }

  public static Map<String, String> provideDeviceParams(NetworkModule instance) {
    // Throws NullPointerException if the module returns null; apart from that null check, the map
    // passes through exactly as the module built it.
    return Preconditions.checkNotNullFromProvides(instance.provideDeviceParams());
  }
}
