/*
 * Exposes ApplicationModule.provideScopedStorageProvider as a Factory. get() resolves a Context
 * and an AppBuild, then hands both to the module. Resolving AppBuild in turn pulls BuildInfo and
 * the application preferences, so this factory sits at the end of that chain.
 */
package com.obmenix.ma.android.dagger.common.modules;

import android.content.Context;

import com.obmenix.ma.android.providers.ScopedStorageProvider;
import com.obmenix.ma.android.service.AppBuild;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideScopedStorageProviderFactory implements Factory<ScopedStorageProvider> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  /**
   * Resolving this may build AppBuild and its own dependencies on the first call.
   */
  private final Provider<AppBuild> appBuildProvider;

  public ApplicationModule_ProvideScopedStorageProviderFactory(
      ApplicationModule module,
      Provider<Context> contextProvider,
      Provider<AppBuild> appBuildProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.appBuildProvider = appBuildProvider;
  }

  @Override
  public ScopedStorageProvider get() {
    // Context is resolved first, then AppBuild, in the module method's parameter order.
    return provideScopedStorageProvider(module, contextProvider.get(), appBuildProvider.get());
  }

  public static ApplicationModule_ProvideScopedStorageProviderFactory create(
      ApplicationModule module,
      Provider<Context> contextProvider,
      Provider<AppBuild> appBuildProvider) {
    return new ApplicationModule_ProvideScopedStorageProviderFactory(module, contextProvider, appBuildProvider);
  }

  public static ScopedStorageProvider provideScopedStorageProvider(
      ApplicationModule instance, Context context, AppBuild appBuild) {
    // A null storage provider from the module raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideScopedStorageProvider(context, appBuild));
  }
}
