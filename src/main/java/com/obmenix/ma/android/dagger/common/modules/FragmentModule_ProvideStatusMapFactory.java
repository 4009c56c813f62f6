/*
 * Produces a StatusMap by taking the Application from its provider and handing it to
 * FragmentModule.provideStatusMap. The factory keeps no instance and does no per-fragment caching
 * itself. Because that module method constructs a new StatusMap, each get() returns a new object.
 */
package com.obmenix.ma.android.dagger.common.modules;

import android.app.Application;

import com.obmenix.ma.android.objects.StatusMap;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FragmentModule_ProvideStatusMapFactory implements Factory<StatusMap> {
  private final FragmentModule module;

  private final Provider<Application> applicationProvider;

  public FragmentModule_ProvideStatusMapFactory(
      FragmentModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public StatusMap get() {
    // The Application is fetched on every call instead of once at construction.
    return provideStatusMap(module, applicationProvider.get());
  }

  public static FragmentModule_ProvideStatusMapFactory create(
      FragmentModule module, Provider<Application> applicationProvider) {
    return new FragmentModule_ProvideStatusMapFactory(module, applicationProvider);
  }

  public static StatusMap provideStatusMap(FragmentModule instance, Application application) {
    // A null from the module method raises NullPointerException here instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideStatusMap(application));
  }
}
