/*
 * Supplies StatusColor by passing a provided Application to a static function declared directly on
 * ReportActivityModule, so no module instance is held.
 */
package com.obmenix.ma.android.dagger.report;

import android.app.Application;

import com.obmenix.ma.android.objects.StatusColor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReportActivityModule_ProvidesStatusColor$core_hudsonohReleaseFactory implements Factory<StatusColor> {
  private final Provider<Application> applicationProvider;

  public ReportActivityModule_ProvidesStatusColor$core_hudsonohReleaseFactory(
      Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  /**
   * Resolves the Application on each call and delegates without caching anything at this level.
   */
  @Override
  public StatusColor get() {
    return providesStatusColor$core_hudsonohRelease(applicationProvider.get());
  }

  public static ReportActivityModule_ProvidesStatusColor$core_hudsonohReleaseFactory create(
      Provider<Application> applicationProvider) {
    return new ReportActivityModule_ProvidesStatusColor$core_hudsonohReleaseFactory(applicationProvider);
  }

  /**
   * Throws NullPointerException if the static module function returns null.
   */
  public static StatusColor providesStatusColor$core_hudsonohRelease(Application application) {
    return Preconditions.checkNotNullFromProvides(ReportActivityModule.providesStatusColor$core_hudsonohRelease(application));
  }
}
