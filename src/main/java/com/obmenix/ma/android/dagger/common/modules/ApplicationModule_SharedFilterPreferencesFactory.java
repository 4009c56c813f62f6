package com.obmenix.ma.android.dagger.common.modules;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the "issue_filter" preferences. Nothing is kept here; a single instance comes from the
 * scoped provider that wraps this factory.
 */
public final class ApplicationModule_SharedFilterPreferencesFactory implements Factory<SharedPreferences> {
  private final ApplicationModule module;

  public ApplicationModule_SharedFilterPreferencesFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public SharedPreferences get() {
    return sharedFilterPreferences(module);
  }

  public static ApplicationModule_SharedFilterPreferencesFactory create(ApplicationModule module) {
    return new ApplicationModule_SharedFilterPreferencesFactory(module);
  }

  public static SharedPreferences sharedFilterPreferences(ApplicationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.sharedFilterPreferences());
  }
}
