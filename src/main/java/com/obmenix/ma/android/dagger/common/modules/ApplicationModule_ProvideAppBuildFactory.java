/*
 * Exposes ApplicationModule.provideAppBuild as a Factory. Each get() pulls BuildInfo, Context and
 * SharedPreferences from the stored providers and passes them to the module method. Nothing is
 * cached in this class, so every get() calls the module again.
 */
package com.obmenix.ma.android.dagger.common.modules;

import android.content.Context;
import android.content.SharedPreferences;

import com.obmenix.ma.android.config.mappings.BuildInfo;
import com.obmenix.ma.android.service.AppBuild;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideAppBuildFactory implements Factory<AppBuild> {
  private final ApplicationModule module;

  private final Provider<BuildInfo> buildInfoProvider;

  private final Provider<Context> contextProvider;

  /**
   * Must be wired to the "application_preference" binding that the module method's parameter asks
   * for. Its type alone would also accept any of the other four preference files.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public ApplicationModule_ProvideAppBuildFactory(
      ApplicationModule module,
      Provider<BuildInfo> buildInfoProvider,
      Provider<Context> contextProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.buildInfoProvider = buildInfoProvider;
    this.contextProvider = contextProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public AppBuild get() {
    // The providers are resolved in parameter order. If one throws, the module method is never
    // reached.
    return provideAppBuild(
        module, buildInfoProvider.get(), contextProvider.get(), sharedPreferencesProvider.get());
  }

  public static ApplicationModule_ProvideAppBuildFactory create(
      ApplicationModule module,
      Provider<BuildInfo> buildInfoProvider,
      Provider<Context> contextProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new ApplicationModule_ProvideAppBuildFactory(
        module, buildInfoProvider, contextProvider, sharedPreferencesProvider);
  }

  public static AppBuild provideAppBuild(
      ApplicationModule instance,
      BuildInfo buildInfo,
      Context context,
      SharedPreferences preferences) {
    // Throws NullPointerException if the module returns null, because this binding is not marked
    // nullable.
    return Preconditions.checkNotNullFromProvides(
        instance.provideAppBuild(buildInfo, context, preferences));
  }
}
