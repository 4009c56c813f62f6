/*
 * Wraps ApplicationModule.provideBuildInfo as a Factory with no dependencies. Each get() returns
 * the module's fixed BuildInfo after a null check.
 */
package com.obmenix.ma.android.dagger.common.modules;

import com.obmenix.ma.android.config.mappings.BuildInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideBuildInfoFactory implements Factory<BuildInfo> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideBuildInfoFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public BuildInfo get() {
    return provideBuildInfo(module);
  }

  public static ApplicationModule_ProvideBuildInfoFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideBuildInfoFactory(module);
  }

  /**
   * The static form lets the component call the module without a factory instance. It throws if
   * the module returns null.
   */
  public static BuildInfo provideBuildInfo(ApplicationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideBuildInfo());
  }
}
