/*
 * Supplies a StatusMap by taking the Application from its provider and handing it to
 * provideStatusMap$core_hudsonohRelease on IssuesFragModule.Companion. The factory keeps only that
 * provider and no result. Each get call therefore fetches the Application again and makes a fresh
 * module call.
 */
package com.obmenix.ma.android.dagger.issues.newfeed;

import android.app.Application;

import com.obmenix.ma.android.objects.StatusMap;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IssuesFragModule_Companion_ProvideStatusMap$core_hudsonohReleaseFactory implements Factory<StatusMap> {
  private final Provider<Application> applicationProvider;

  public IssuesFragModule_Companion_ProvideStatusMap$core_hudsonohReleaseFactory(
      Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public StatusMap get() {
    return provideStatusMap$core_hudsonohRelease(applicationProvider.get());
  }

  public static IssuesFragModule_Companion_ProvideStatusMap$core_hudsonohReleaseFactory create(
      Provider<Application> applicationProvider) {
    return new IssuesFragModule_Companion_ProvideStatusMap$core_hudsonohReleaseFactory(applicationProvider);
  }

  public static StatusMap provideStatusMap$core_hudsonohRelease(Application application) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a StatusMap returned from here is never null.
    return Preconditions.checkNotNullFromProvides(IssuesFragModule.Companion.provideStatusMap$core_hudsonohRelease(application));
  }
}
