/*
 * Dagger factory that gets a StatusMap from MembershipActivityModule, passing it the Application
 * taken from a provider. get delegates to the static helper, which calls the module's method and
 * rejects a null result. Nothing is cached here, so every get calls the module again.
 */
package com.obmenix.ma.android.membership.dagger;

import android.app.Application;

import com.obmenix.ma.android.objects.StatusMap;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MembershipActivityModule_ProvideStatusMap$core_hudsonohReleaseFactory implements Factory<StatusMap> {
  private final MembershipActivityModule module;

  private final Provider<Application> applicationProvider;

  public MembershipActivityModule_ProvideStatusMap$core_hudsonohReleaseFactory(
      MembershipActivityModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public StatusMap get() {
    // The Application is resolved from its provider on each get, before the module is called.
    return provideStatusMap$core_hudsonohRelease(module, applicationProvider.get());
  }

  public static MembershipActivityModule_ProvideStatusMap$core_hudsonohReleaseFactory create(
      MembershipActivityModule module, Provider<Application> applicationProvider) {
    return new MembershipActivityModule_ProvideStatusMap$core_hudsonohReleaseFactory(module, applicationProvider);
  }

  public static StatusMap provideStatusMap$core_hudsonohRelease(MembershipActivityModule instance,
      Application application) {
    // Throws NullPointerException if the module returns null, instead of injecting null.
    return Preconditions.checkNotNullFromProvides(instance.provideStatusMap$core_hudsonohRelease(application));
  }
}
