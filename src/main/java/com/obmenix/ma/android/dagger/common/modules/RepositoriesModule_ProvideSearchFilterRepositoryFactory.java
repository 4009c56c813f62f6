/*
 * Supplies a SearchFilterRepository by resolving SharedPreferences and passing it to the module
 * instance's provideSearchFilterRepository. Each get resolves the preferences again and asks the
 * module for a repository again; whether that gives a new object depends on the module.
 */
package com.obmenix.ma.android.dagger.common.modules;

import android.content.SharedPreferences;

import com.obmenix.ma.android.data.SearchFilterRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesModule_ProvideSearchFilterRepositoryFactory implements Factory<SearchFilterRepository> {
  private final RepositoriesModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public RepositoriesModule_ProvideSearchFilterRepositoryFactory(RepositoriesModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public SearchFilterRepository get() {
    // The preferences provider is asked on every call, so this factory never holds a
    // SharedPreferences or a repository itself.
    return provideSearchFilterRepository(module, sharedPreferencesProvider.get());
  }

  public static RepositoriesModule_ProvideSearchFilterRepositoryFactory create(
      RepositoriesModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new RepositoriesModule_ProvideSearchFilterRepositoryFactory(module, sharedPreferencesProvider);
  }

  public static SearchFilterRepository provideSearchFilterRepository(RepositoriesModule instance,
      SharedPreferences sharedPreferences) {
    // A null repository from the module is rejected with NullPointerException; get relies on the
    // same check.
    return Preconditions.checkNotNullFromProvides(instance.provideSearchFilterRepository(sharedPreferences));
  }
}
