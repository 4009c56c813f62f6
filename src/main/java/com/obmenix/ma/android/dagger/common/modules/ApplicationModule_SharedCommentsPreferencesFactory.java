package com.obmenix.ma.android.dagger.common.modules;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the "comments" preferences. Nothing is kept here; a single instance comes from the
 * scoped provider that wraps this factory.
 */
public final class ApplicationModule_SharedCommentsPreferencesFactory implements Factory<SharedPreferences> {
  private final ApplicationModule module;

  public ApplicationModule_SharedCommentsPreferencesFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public SharedPreferences get() {
    return sharedCommentsPreferences(module);
  }

  public static ApplicationModule_SharedCommentsPreferencesFactory create(
      ApplicationModule module) {
    return new ApplicationModule_SharedCommentsPreferencesFactory(module);
  }

  public static SharedPreferences sharedCommentsPreferences(ApplicationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.sharedCommentsPreferences());
  }
}
