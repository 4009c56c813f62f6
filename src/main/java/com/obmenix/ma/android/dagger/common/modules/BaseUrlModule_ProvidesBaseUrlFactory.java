/*
 * Supplies the base URL as a String. It pulls an AppBuild from its provider and passes it to
 * BaseUrlModule.providesBaseUrl. get() serves injection, while the static create and
 * providesBaseUrl let callers build the factory or compute the value directly from ready inputs.
 */
package com.obmenix.ma.android.dagger.common.modules;

import com.obmenix.ma.android.service.AppBuild;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BaseUrlModule_ProvidesBaseUrlFactory implements Factory<String> {
  private final BaseUrlModule module;

  private final Provider<AppBuild> appBuildProvider;

  public BaseUrlModule_ProvidesBaseUrlFactory(
      BaseUrlModule module, Provider<AppBuild> appBuildProvider) {
    this.module = module;
    this.appBuildProvider = appBuildProvider;
  }

  @Override
  public String get() {
    // The AppBuild is resolved again on every call, and nothing is cached here, so each get()
    // reruns the module method.
    return providesBaseUrl(module, appBuildProvider.get());
  }

  public static BaseUrlModule_ProvidesBaseUrlFactory create(
      BaseUrlModule module, Provider<AppBuild> appBuildProvider) {
    return new BaseUrlModule_ProvidesBaseUrlFactory(module, appBuildProvider);
  }

  public static String providesBaseUrl(BaseUrlModule instance, AppBuild appBuild) {
    // If the module method returns null, a NullPointerException is thrown here, so a null URL is
    // never handed out.
    return Preconditions.checkNotNullFromProvides(instance.providesBaseUrl(appBuild));
  }
}
