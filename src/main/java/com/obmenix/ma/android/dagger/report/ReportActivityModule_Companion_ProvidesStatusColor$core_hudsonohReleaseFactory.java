/*
 * Supplies StatusColor by reading the Application from a provider and handing it to the function
 * on ReportActivityModule.Companion. Because of that, the factory holds no module instance.
 */
package com.obmenix.ma.android.dagger.report;

import android.app.Application;

import com.obmenix.ma.android.objects.StatusColor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReportActivityModule_Companion_ProvidesStatusColor$core_hudsonohReleaseFactory implements Factory<StatusColor> {
  private final Provider<Application> applicationProvider;

  public ReportActivityModule_Companion_ProvidesStatusColor$core_hudsonohReleaseFactory(
      Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  /**
   * Resolves the Application and delegates on every call without caching, so any sharing of the
   * StatusColor depends on how the component wraps this factory.
   */
  @Override
  public StatusColor get() {
    return providesStatusColor$core_hudsonohRelease(applicationProvider.get());
  }

  public static ReportActivityModule_Companion_ProvidesStatusColor$core_hudsonohReleaseFactory create(
      Provider<Application> applicationProvider) {
    return new ReportActivityModule_Companion_ProvidesStatusColor$core_hudsonohReleaseFactory(applicationProvider);
  }

  /**
   * Throws NullPointerException when the Companion function returns null.
   */
  public static StatusColor providesStatusColor$core_hudsonohRelease(Application application) {
    return Preconditions.checkNotNullFromProvides(ReportActivityModule.Companion.providesStatusColor$core_hudsonohRelease(application));
  }
}
