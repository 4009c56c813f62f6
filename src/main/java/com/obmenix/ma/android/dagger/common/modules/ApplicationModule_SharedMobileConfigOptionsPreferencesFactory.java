/*
 * Wraps the module's mobile config options preferences method as a Dagger Factory. get() and the
 * static method both route to the module, which is asked again on every call.
 */
package com.obmenix.ma.android.dagger.common.modules;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the "mobile_config_options" preferences. Nothing is kept here; a single instance comes from the
 * scoped provider that wraps this factory.
 */
public final class ApplicationModule_SharedMobileConfigOptionsPreferencesFactory implements Factory<SharedPreferences> {
  private final ApplicationModule module;

  public ApplicationModule_SharedMobileConfigOptionsPreferencesFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public SharedPreferences get() {
    return sharedMobileConfigOptionsPreferences(module);
  }

  public static ApplicationModule_SharedMobileConfigOptionsPreferencesFactory create(
      ApplicationModule module) {
    return new ApplicationModule_SharedMobileConfigOptionsPreferencesFactory(module);
  }

  public static SharedPreferences sharedMobileConfigOptionsPreferences(ApplicationModule instance) {
    // If the module returns null, checkNotNullFromProvides throws NullPointerException here, so
    // injected consumers never receive null preferences.
    return Preconditions.checkNotNullFromProvides(instance.sharedMobileConfigOptionsPreferences());
  }
}
