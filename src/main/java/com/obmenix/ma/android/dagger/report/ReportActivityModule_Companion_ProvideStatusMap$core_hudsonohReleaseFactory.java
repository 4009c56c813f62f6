/*
 * Supplies StatusMap by taking the Application from a provider and passing it to the function
 * reached through ReportActivityModule.Companion. Because of that, the factory holds no module
 * instance.
 */
package com.obmenix.ma.android.dagger.report;

import android.app.Application;

import com.obmenix.ma.android.objects.StatusMap;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReportActivityModule_Companion_ProvideStatusMap$core_hudsonohReleaseFactory implements Factory<StatusMap> {
  private final Provider<Application> applicationProvider;

  public ReportActivityModule_Companion_ProvideStatusMap$core_hudsonohReleaseFactory(
      Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  /**
   * Fetches the Application and builds through the static helper on every call. Nothing is cached
   * at this level.
   */
  @Override
  public StatusMap get() {
    return provideStatusMap$core_hudsonohRelease(applicationProvider.get());
  }

  public static ReportActivityModule_Companion_ProvideStatusMap$core_hudsonohReleaseFactory create(
      Provider<Application> applicationProvider) {
    return new ReportActivityModule_Companion_ProvideStatusMap$core_hudsonohReleaseFactory(applicationProvider);
  }

  /**
   * Throws NullPointerException if the Companion function returns null, which stops injection at
   * the point of failure.
   */
  public static StatusMap provideStatusMap$core_hudsonohRelease(Application application) {
    return Preconditions.checkNotNullFromProvides(ReportActivityModule.Companion.provideStatusMap$core_hudsonohRelease(application));
  }
}
