/*
 * Adapts the module's prod client id method to Dagger's Provider interface. get() takes the
 * Application from its provider, then passes it with the held module to the static
 * provideProdClientId, which calls the module and checks the result.
 */
package com.obmenix.ma.android.dagger.common.modules;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Reads the client id string resource through the module on each get().
 */
public final class ApplicationModule_ProvideProdClientIdFactory implements Factory<String> {
  private final ApplicationModule module;

  private final Provider<Application> applicationProvider;

  public ApplicationModule_ProvideProdClientIdFactory(
      ApplicationModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public String get() {
    return provideProdClientId(module, applicationProvider.get());
  }

  public static ApplicationModule_ProvideProdClientIdFactory create(
      ApplicationModule module,
      Provider<Application> applicationProvider) {
    return new ApplicationModule_ProvideProdClientIdFactory(module, applicationProvider);
  }

  public static String provideProdClientId(ApplicationModule instance, Application application) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so a
    // missing id fails at this call and not in a consumer.
    return Preconditions.checkNotNullFromProvides(instance.provideProdClientId(application));
  }
}
