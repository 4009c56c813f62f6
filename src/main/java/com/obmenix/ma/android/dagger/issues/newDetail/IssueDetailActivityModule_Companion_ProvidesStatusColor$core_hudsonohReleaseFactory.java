/*
 * Supplies StatusColor instances by resolving the Application from its provider and passing it to
 * the module companion's providesStatusColor method. The component creates it through create() and
 * calls get() on demand.
 */
package com.obmenix.ma.android.dagger.issues.newDetail;

import android.app.Application;

import com.obmenix.ma.android.objects.StatusColor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IssueDetailActivityModule_Companion_ProvidesStatusColor$core_hudsonohReleaseFactory implements Factory<StatusColor> {
  /**
   * Resolved on each get(), so every call builds a new StatusColor unless a caching provider wraps
   * this factory.
   */
  private final Provider<Application> applicationProvider;

  public IssueDetailActivityModule_Companion_ProvidesStatusColor$core_hudsonohReleaseFactory(
      Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public StatusColor get() {
    return providesStatusColor$core_hudsonohRelease(applicationProvider.get());
  }

  public static IssueDetailActivityModule_Companion_ProvidesStatusColor$core_hudsonohReleaseFactory create(
      Provider<Application> applicationProvider) {
    return new IssueDetailActivityModule_Companion_ProvidesStatusColor$core_hudsonohReleaseFactory(applicationProvider);
  }

  public static StatusColor providesStatusColor$core_hudsonohRelease(Application application) {
    // Throws NullPointerException if the companion method returns null.
    return Preconditions.checkNotNullFromProvides(IssueDetailActivityModule.Companion.providesStatusColor$core_hudsonohRelease(application));
  }
}
