/*
 * Dagger factory that builds a StatusMap by passing the current Application to
 * IssuesFragmentModule's provideStatusMap$core_hudsonohRelease method. get resolves the
 * Application from its provider on each call and then delegates to the static helper. Other code
 * can also call the helper directly with values it already has.
 */
package com.obmenix.ma.android.issues.dagger;

import android.app.Application;

import com.obmenix.ma.android.objects.StatusMap;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IssuesFragmentModule_ProvideStatusMap$core_hudsonohReleaseFactory implements Factory<StatusMap> {
  private final IssuesFragmentModule module;

  private final Provider<Application> applicationProvider;

  public IssuesFragmentModule_ProvideStatusMap$core_hudsonohReleaseFactory(
      IssuesFragmentModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public StatusMap get() {
    return provideStatusMap$core_hudsonohRelease(module, applicationProvider.get());
  }

  public static IssuesFragmentModule_ProvideStatusMap$core_hudsonohReleaseFactory create(
      IssuesFragmentModule module, Provider<Application> applicationProvider) {
    return new IssuesFragmentModule_ProvideStatusMap$core_hudsonohReleaseFactory(module, applicationProvider);
  }

  public static StatusMap provideStatusMap$core_hudsonohRelease(IssuesFragmentModule instance,
      Application application) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // get never hands out a null StatusMap.
    return Preconditions.checkNotNullFromProvides(instance.provideStatusMap$core_hudsonohRelease(application));
  }
}
