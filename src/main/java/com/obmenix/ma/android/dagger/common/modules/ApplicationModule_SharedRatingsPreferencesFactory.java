package com.obmenix.ma.android.dagger.common.modules;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the "ratings" preferences. Nothing is kept here; a single instance comes from the
 * scoped provider that wraps this factory.
 */
public final class ApplicationModule_SharedRatingsPreferencesFactory implements Factory<SharedPreferences> {
  private final ApplicationModule module;

  public ApplicationModule_SharedRatingsPreferencesFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public SharedPreferences get() {
    return sharedRatingsPreferences(module);
  }

  public static ApplicationModule_SharedRatingsPreferencesFactory create(ApplicationModule module) {
    return new ApplicationModule_SharedRatingsPreferencesFactory(module);
  }

  public static SharedPreferences sharedRatingsPreferences(ApplicationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.sharedRatingsPreferences());
  }
}
