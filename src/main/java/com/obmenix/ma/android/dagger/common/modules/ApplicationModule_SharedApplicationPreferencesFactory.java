package com.obmenix.ma.android.dagger.common.modules;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the "application_preference" preferences. Nothing is kept here; a single instance comes from the
 * scoped provider that wraps this factory.
 */
public final class ApplicationModule_SharedApplicationPreferencesFactory implements Factory<SharedPreferences> {
  private final ApplicationModule module;

  public ApplicationModule_SharedApplicationPreferencesFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public SharedPreferences get() {
    return sharedApplicationPreferences(module);
  }

  public static ApplicationModule_SharedApplicationPreferencesFactory create(
      ApplicationModule module) {
    return new ApplicationModule_SharedApplicationPreferencesFactory(module);
  }

  public static SharedPreferences sharedApplicationPreferences(ApplicationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.sharedApplicationPreferences());
  }
}
