/*
 * Wraps AnalyticsModule.providePinpointConfiguration. get() resolves AppBuild first and then
 * BuildInfo, following Java's left-to-right evaluation of arguments, and passes both to the
 * module. That method also initializes the AWS mobile client, so each uncached get() repeats that
 * initialization.
 */
package com.obmenix.ma.android.dagger.common.modules;

import com.amazonaws.mobileconnectors.pinpoint.PinpointConfiguration;
import com.obmenix.ma.android.config.mappings.BuildInfo;
import com.obmenix.ma.android.service.AppBuild;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsModule_ProvidePinpointConfigurationFactory implements Factory<PinpointConfiguration> {
  private final AnalyticsModule module;

  private final Provider<AppBuild> appBuildProvider;

  private final Provider<BuildInfo> buildInfoProvider;

  public AnalyticsModule_ProvidePinpointConfigurationFactory(AnalyticsModule module,
      Provider<AppBuild> appBuildProvider, Provider<BuildInfo> buildInfoProvider) {
    this.module = module;
    this.appBuildProvider = appBuildProvider;
    this.buildInfoProvider = buildInfoProvider;
  }

  @Override
  public PinpointConfiguration get() {
    return providePinpointConfiguration(module, appBuildProvider.get(), buildInfoProvider.get());
  }

  public static AnalyticsModule_ProvidePinpointConfigurationFactory create(AnalyticsModule module,
      Provider<AppBuild> appBuildProvider, Provider<BuildInfo> buildInfoProvider) {
    return new AnalyticsModule_ProvidePinpointConfigurationFactory(module, appBuildProvider, buildInfoProvider);
  }

  public static PinpointConfiguration providePinpointConfiguration(AnalyticsModule module,
      AppBuild appBuild, BuildInfo buildInfo) {
    // A null configuration from the module throws here rather than later when PinpointManager is
    // built from it.
    return Preconditions.checkNotNullFromProvides(module.providePinpointConfiguration(appBuild, buildInfo));
  }
}
