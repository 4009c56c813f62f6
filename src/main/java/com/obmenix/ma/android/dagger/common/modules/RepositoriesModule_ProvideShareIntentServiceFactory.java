/*
 * Supplies a ShareIntentService from an AppBuild and an Android Context, built by the stored
 * module instance. On each get the AppBuild provider is resolved before the Context provider, and
 * both are resolved again on every call.
 */
package com.obmenix.ma.android.dagger.common.modules;

import android.content.Context;

import com.obmenix.ma.android.data.activity.ShareIntentService;
import com.obmenix.ma.android.service.AppBuild;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesModule_ProvideShareIntentServiceFactory implements Factory<ShareIntentService> {
  private final RepositoriesModule module;

  private final Provider<AppBuild> appBuildProvider;

  private final Provider<Context> contextProvider;

  public RepositoriesModule_ProvideShareIntentServiceFactory(RepositoriesModule module,
      Provider<AppBuild> appBuildProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.appBuildProvider = appBuildProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ShareIntentService get() {
    // If the AppBuild provider throws, the Context provider is never asked and the module is not
    // called.
    return provideShareIntentService(module, appBuildProvider.get(), contextProvider.get());
  }

  public static RepositoriesModule_ProvideShareIntentServiceFactory create(
      RepositoriesModule module, Provider<AppBuild> appBuildProvider,
      Provider<Context> contextProvider) {
    return new RepositoriesModule_ProvideShareIntentServiceFactory(module, appBuildProvider, contextProvider);
  }

  public static ShareIntentService provideShareIntentService(RepositoriesModule instance,
      AppBuild appBuild, Context context) {
    // The module's result goes through checkNotNullFromProvides, which throws NullPointerException
    // on null, so callers of this static method never receive a null service.
    return Preconditions.checkNotNullFromProvides(instance.provideShareIntentService(appBuild, context));
  }
}
