/*
 * Produces a StatusColor by resolving the Application and passing it to
 * FragmentModule.providesStatusColor. Neither the constructor nor create touches the provider.
 * Each get() resolves it and calls the module method, which builds a new StatusColor, because this
 * class caches nothing.
 */
package com.obmenix.ma.android.dagger.common.modules;

import android.app.Application;

import com.obmenix.ma.android.objects.StatusColor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FragmentModule_ProvidesStatusColorFactory implements Factory<StatusColor> {
  private final FragmentModule module;

  private final Provider<Application> applicationProvider;

  public FragmentModule_ProvidesStatusColorFactory(
      FragmentModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public StatusColor get() {
    // The provider is queried on each call, so an exception from it surfaces at get(), not at
    // construction.
    return providesStatusColor(module, applicationProvider.get());
  }

  public static FragmentModule_ProvidesStatusColorFactory create(
      FragmentModule module, Provider<Application> applicationProvider) {
    return new FragmentModule_ProvidesStatusColorFactory(module, applicationProvider);
  }

  public static StatusColor providesStatusColor(
      FragmentModule instance, Application application) {
    // A null StatusColor from the module method triggers a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.providesStatusColor(application));
  }
}
