/*
 * Supplies a StatusMap by passing the Application to a static method declared on IssuesFragModule
 * itself rather than on its Companion. The factory holds no result, and each get call fetches the
 * Application and calls the module again.
 */
package com.obmenix.ma.android.dagger.issues.newfeed;

import android.app.Application;

import com.obmenix.ma.android.objects.StatusMap;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IssuesFragModule_ProvideStatusMap$core_hudsonohReleaseFactory implements Factory<StatusMap> {
  private final Provider<Application> applicationProvider;

  public IssuesFragModule_ProvideStatusMap$core_hudsonohReleaseFactory(
      Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public StatusMap get() {
    return provideStatusMap$core_hudsonohRelease(applicationProvider.get());
  }

  public static IssuesFragModule_ProvideStatusMap$core_hudsonohReleaseFactory create(
      Provider<Application> applicationProvider) {
    return new IssuesFragModule_ProvideStatusMap$core_hudsonohReleaseFactory(applicationProvider);
  }

  public static StatusMap provideStatusMap$core_hudsonohRelease(Application application) {
    // A null StatusMap from the module causes a NullPointerException here, so the value handed out
    // is non-null.
    return Preconditions.checkNotNullFromProvides(IssuesFragModule.provideStatusMap$core_hudsonohRelease(application));
  }
}
