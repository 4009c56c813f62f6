/*
 * Supplies StatusMap instances to the dependency graph. It resolves an Application from its
 * provider and passes it to the module companion's provideStatusMap method. The component builds
 * this factory through create() and calls get() whenever a StatusMap is needed.
 */
package com.obmenix.ma.android.dagger.issues.newDetail;

import android.app.Application;

import com.obmenix.ma.android.objects.StatusMap;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IssueDetailActivityModule_Companion_ProvideStatusMap$core_hudsonohReleaseFactory implements Factory<StatusMap> {
  /**
   * Resolved on every get(), so each call builds a new StatusMap unless the component wraps this
   * factory in a caching provider.
   */
  private final Provider<Application> applicationProvider;

  public IssueDetailActivityModule_Companion_ProvideStatusMap$core_hudsonohReleaseFactory(
      Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public StatusMap get() {
    return provideStatusMap$core_hudsonohRelease(applicationProvider.get());
  }

  public static IssueDetailActivityModule_Companion_ProvideStatusMap$core_hudsonohReleaseFactory create(
      Provider<Application> applicationProvider) {
    return new IssueDetailActivityModule_Companion_ProvideStatusMap$core_hudsonohReleaseFactory(applicationProvider);
  }

  /**
   * Throws NullPointerException if the companion method returns null, so a null never reaches an
   * injection site.
   */
  public static StatusMap provideStatusMap$core_hudsonohRelease(Application application) {
    return Preconditions.checkNotNullFromProvides(IssueDetailActivityModule.Companion.provideStatusMap$core_hudsonohRelease(application));
  }
}
