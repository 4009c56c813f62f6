/*
 * Exposes AuthModule's ProfileController provider as a Factory. Each get() resolves a
 * SharedPreferences instance, passes it to the module and null-checks the result.
 */
package com.obmenix.ma.android.dagger.common.modules;

import android.content.SharedPreferences;

import com.obmenix.ma.android.login.ProfileController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthModule_ProvideProfileController$core_hudsonohReleaseFactory implements Factory<ProfileController> {
  private final AuthModule module;

  /**
   * Which preferences file this is depends on the binding passed to create. The type alone matches
   * any of the SharedPreferences bindings.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public AuthModule_ProvideProfileController$core_hudsonohReleaseFactory(
      AuthModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public ProfileController get() {
    // The preferences are resolved on every call, so the module sees the current binding each
    // time.
    return provideProfileController$core_hudsonohRelease(module, sharedPreferencesProvider.get());
  }

  public static AuthModule_ProvideProfileController$core_hudsonohReleaseFactory create(
      AuthModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new AuthModule_ProvideProfileController$core_hudsonohReleaseFactory(module, sharedPreferencesProvider);
  }

  public static ProfileController provideProfileController$core_hudsonohRelease(
      AuthModule instance, SharedPreferences sharedPreferences) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideProfileController$core_hudsonohRelease(sharedPreferences));
  }
}
