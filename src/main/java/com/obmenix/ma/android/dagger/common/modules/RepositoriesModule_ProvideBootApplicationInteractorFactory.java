/*
 * Builds a BootApplicationInteractor on request by taking six dependencies from their providers
 * and passing them, with a RepositoriesModule instance, to that module's
 * provideBootApplicationInteractor method. The constructor and create only store the module and
 * the providers, so nothing is resolved until get is called. Each get call resolves every provider
 * again and calls the module again, and this class keeps no interactor between calls. The static
 * provideBootApplicationInteractor lets a caller that already holds the six values skip the
 * providers, and it applies the same null check as get.
 */
package com.obmenix.ma.android.dagger.common.modules;

import android.content.SharedPreferences;

import com.obmenix.ma.android.analytics.EventTracker;
import com.obmenix.ma.android.boot.domain.BootApplicationInteractor;
import com.obmenix.ma.android.data.appconfig.ApplicationConfigRepository;
import com.obmenix.ma.android.providers.OptionsProvider;
import com.obmenix.ma.android.providers.PlaceProvider;
import com.obmenix.ma.android.repository.ScfDiscoveryRepo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesModule_ProvideBootApplicationInteractorFactory implements Factory<BootApplicationInteractor> {
  /**
   * Module instance that does the actual construction; if it is null, get throws
   * NullPointerException when the instance method is invoked, not at construction.
   */
  private final RepositoriesModule module;

  private final Provider<EventTracker> eventTrackerProvider;

  private final Provider<PlaceProvider> placeProvider;

  private final Provider<ScfDiscoveryRepo> scfDiscoveryRepoProvider;

  private final Provider<ApplicationConfigRepository> applicationConfigRepositoryProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<OptionsProvider> optionsProvider;

  public RepositoriesModule_ProvideBootApplicationInteractorFactory(
      RepositoriesModule module,
      Provider<EventTracker> eventTrackerProvider,
      Provider<PlaceProvider> placeProvider,
      Provider<ScfDiscoveryRepo> scfDiscoveryRepoProvider,
      Provider<ApplicationConfigRepository> applicationConfigRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<OptionsProvider> optionsProvider) {
    this.module = module;
    this.eventTrackerProvider = eventTrackerProvider;
    this.placeProvider = placeProvider;
    this.scfDiscoveryRepoProvider = scfDiscoveryRepoProvider;
    this.applicationConfigRepositoryProvider = applicationConfigRepositoryProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.optionsProvider = optionsProvider;
  }

  @Override
  public BootApplicationInteractor get() {
    // Java evaluates arguments left to right, so the providers are resolved in order from the
    // event tracker to the options; if one throws, the providers after it are never asked.
    return provideBootApplicationInteractor(module, eventTrackerProvider.get(), placeProvider.get(), scfDiscoveryRepoProvider.get(), applicationConfigRepositoryProvider.get(), sharedPreferencesProvider.get(), optionsProvider.get());
  }

  public static RepositoriesModule_ProvideBootApplicationInteractorFactory create(
      RepositoriesModule module,
      Provider<EventTracker> eventTrackerProvider,
      Provider<PlaceProvider> placeProvider,
      Provider<ScfDiscoveryRepo> scfDiscoveryRepoProvider,
      Provider<ApplicationConfigRepository> applicationConfigRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<OptionsProvider> optionsProvider) {
    return new RepositoriesModule_ProvideBootApplicationInteractorFactory(module, eventTrackerProvider, placeProvider, scfDiscoveryRepoProvider, applicationConfigRepositoryProvider, sharedPreferencesProvider, optionsProvider);
  }

  public static BootApplicationInteractor provideBootApplicationInteractor(
      RepositoriesModule instance,
      EventTracker eventTracker,
      PlaceProvider placeProvider,
      ScfDiscoveryRepo scfDiscoveryRepo,
      ApplicationConfigRepository applicationConfigRepository,
      SharedPreferences sharedPreferences,
      OptionsProvider optionsProvider) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null, so a null
    // interactor never reaches whoever asked for it.
    return Preconditions.checkNotNullFromProvides(instance.provideBootApplicationInteractor(eventTracker, placeProvider, scfDiscoveryRepo, applicationConfigRepository, sharedPreferences, optionsProvider));
  }
}
