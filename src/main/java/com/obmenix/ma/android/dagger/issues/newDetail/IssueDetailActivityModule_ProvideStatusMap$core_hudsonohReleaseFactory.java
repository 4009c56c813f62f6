/*
 * Supplies StatusMap by passing the resolved Application to a static provideStatusMap method
 * declared directly on IssueDetailActivityModule rather than on its companion. Apart from that
 * call target, it follows the same create/get path as the companion-based StatusMap factory.
 */
package com.obmenix.ma.android.dagger.issues.newDetail;

import android.app.Application;

import com.obmenix.ma.android.objects.StatusMap;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IssueDetailActivityModule_ProvideStatusMap$core_hudsonohReleaseFactory implements Factory<StatusMap> {
  /**
   * Looked up again on every get(), so each call yields a newly built StatusMap.
   */
  private final Provider<Application> applicationProvider;

  public IssueDetailActivityModule_ProvideStatusMap$core_hudsonohReleaseFactory(
      Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public StatusMap get() {
    return provideStatusMap$core_hudsonohRelease(applicationProvider.get());
  }

  public static IssueDetailActivityModule_ProvideStatusMap$core_hudsonohReleaseFactory create(
      Provider<Application> applicationProvider) {
    return new IssueDetailActivityModule_ProvideStatusMap$core_hudsonohReleaseFactory(applicationProvider);
  }

  public static StatusMap provideStatusMap$core_hudsonohRelease(Application application) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(IssueDetailActivityModule.provideStatusMap$core_hudsonohRelease(application));
  }
}
