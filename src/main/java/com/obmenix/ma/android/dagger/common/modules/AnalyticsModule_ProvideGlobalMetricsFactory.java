/*
 * Wraps AnalyticsModule.provideGlobalMetrics, which needs no dependency, so the factory holds only
 * the module, and each get() asks it for a new empty map.
 */
package com.obmenix.ma.android.dagger.common.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

public final class AnalyticsModule_ProvideGlobalMetricsFactory implements Factory<Map<String, Double>> {
  private final AnalyticsModule module;

  public AnalyticsModule_ProvideGlobalMetricsFactory(AnalyticsModule module) {
    this.module = module;
  }

  @Override
  public Map<String, Double> get() {
    return provideGlobalMetrics(module);
  }

  public static AnalyticsModule_ProvideGlobalMetricsFactory create(AnalyticsModule module) {
    return new AnalyticsModule_ProvideGlobalMetricsFactory(module);
  }

  public static Map<String, Double> provideGlobalMetrics(AnalyticsModule module) {
    // A null map from the module fails here with an exception.
    return Preconditions.checkNotNullFromProvides(module.provideGlobalMetrics());
  }
}
