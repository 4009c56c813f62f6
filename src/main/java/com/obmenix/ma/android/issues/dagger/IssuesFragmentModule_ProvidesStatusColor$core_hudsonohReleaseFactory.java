/*
 * Dagger factory that builds a StatusColor from the current Application by delegating to
 * IssuesFragmentModule's providesStatusColor$core_hudsonohRelease. get resolves the Application on
 * every call. The static helper can be called directly with an Application already in hand.
 */
package com.obmenix.ma.android.issues.dagger;

import android.app.Application;

import com.obmenix.ma.android.objects.StatusColor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IssuesFragmentModule_ProvidesStatusColor$core_hudsonohReleaseFactory implements Factory<StatusColor> {
  private final IssuesFragmentModule module;

  private final Provider<Application> applicationProvider;

  public IssuesFragmentModule_ProvidesStatusColor$core_hudsonohReleaseFactory(
      IssuesFragmentModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public StatusColor get() {
    return providesStatusColor$core_hudsonohRelease(module, applicationProvider.get());
  }

  public static IssuesFragmentModule_ProvidesStatusColor$core_hudsonohReleaseFactory create(
      IssuesFragmentModule module, Provider<Application> applicationProvider) {
    return new IssuesFragmentModule_ProvidesStatusColor$core_hudsonohReleaseFactory(module, applicationProvider);
  }

  public static StatusColor providesStatusColor$core_hudsonohRelease(IssuesFragmentModule instance,
      Application application) {
    // Throws a NullPointerException if the module returns null, so get never hands out a null
    // StatusColor.
    return Preconditions.checkNotNullFromProvides(instance.providesStatusColor$core_hudsonohRelease(application));
  }
}
