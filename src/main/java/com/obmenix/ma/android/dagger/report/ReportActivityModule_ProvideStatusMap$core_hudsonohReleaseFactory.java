/*
 * Supplies StatusMap by passing a provided Application to a static function declared directly on
 * ReportActivityModule, so no module instance is held.
 */
package com.obmenix.ma.android.dagger.report;

import android.app.Application;

import com.obmenix.ma.android.objects.StatusMap;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReportActivityModule_ProvideStatusMap$core_hudsonohReleaseFactory implements Factory<StatusMap> {
  private final Provider<Application> applicationProvider;

  public ReportActivityModule_ProvideStatusMap$core_hudsonohReleaseFactory(
      Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  /**
   * Reads the Application on each call and builds through the static helper. This factory keeps no
   * cached result.
   */
  @Override
  public StatusMap get() {
    return provideStatusMap$core_hudsonohRelease(applicationProvider.get());
  }

  public static ReportActivityModule_ProvideStatusMap$core_hudsonohReleaseFactory create(
      Provider<Application> applicationProvider) {
    return new ReportActivityModule_ProvideStatusMap$core_hudsonohReleaseFactory(applicationProvider);
  }

  /**
   * Throws NullPointerException if the static module function returns null.
   */
  public static StatusMap provideStatusMap$core_hudsonohRelease(Application application) {
    return Preconditions.checkNotNullFromProvides(ReportActivityModule.provideStatusMap$core_hudsonohRelease(application));
  }
}
