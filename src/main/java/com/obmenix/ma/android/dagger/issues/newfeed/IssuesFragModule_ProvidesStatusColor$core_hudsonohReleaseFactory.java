/*
 * Supplies a StatusColor by passing the Application to a static method declared on
 * IssuesFragModule itself, not its Companion. Each get call fetches the Application and repeats
 * the module call.
 */
package com.obmenix.ma.android.dagger.issues.newfeed;

import android.app.Application;

import com.obmenix.ma.android.objects.StatusColor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IssuesFragModule_ProvidesStatusColor$core_hudsonohReleaseFactory implements Factory<StatusColor> {
  private final Provider<Application> applicationProvider;

  public IssuesFragModule_ProvidesStatusColor$core_hudsonohReleaseFactory(
      Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public StatusColor get() {
    return providesStatusColor$core_hudsonohRelease(applicationProvider.get());
  }

  public static IssuesFragModule_ProvidesStatusColor$core_hudsonohReleaseFactory create(
      Provider<Application> applicationProvider) {
    return new IssuesFragModule_ProvidesStatusColor$core_hudsonohReleaseFactory(applicationProvider);
  }

  public static StatusColor providesStatusColor$core_hudsonohRelease(Application application) {
    // checkNotNullFromProvides guarantees that a StatusColor returned from this method is
    // non-null. A null from the module throws instead.
    return Preconditions.checkNotNullFromProvides(IssuesFragModule.providesStatusColor$core_hudsonohRelease(application));
  }
}
