/*
 * Wraps AnalyticsModule.provideGlobalAttributes. get() fetches BuildInfo from its provider and has
 * the module build the attribute map from it. Called directly, each get() produces a fresh
 * HashMap; any sharing depends on caching outside this class.
 */
package com.obmenix.ma.android.dagger.common.modules;

import com.obmenix.ma.android.config.mappings.BuildInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class AnalyticsModule_ProvideGlobalAttributesFactory implements Factory<Map<String, String>> {
  private final AnalyticsModule module;

  private final Provider<BuildInfo> buildInfoProvider;

  public AnalyticsModule_ProvideGlobalAttributesFactory(AnalyticsModule module,
      Provider<BuildInfo> buildInfoProvider) {
    this.module = module;
    this.buildInfoProvider = buildInfoProvider;
  }

  @Override
  public Map<String, String> get() {
    return provideGlobalAttributes(module, buildInfoProvider.get());
  }

  public static AnalyticsModule_ProvideGlobalAttributesFactory create(AnalyticsModule module,
      Provider<BuildInfo> buildInfoProvider) {
    return new AnalyticsModule_ProvideGlobalAttributesFactory(module, buildInfoProvider);
  }

  public static Map<String, String> provideGlobalAttributes(AnalyticsModule module,
      BuildInfo buildInfo) {
    // Throws if the module returns null instead of a map.
    return Preconditions.checkNotNullFromProvides(module.provideGlobalAttributes(buildInfo));
  }
}
