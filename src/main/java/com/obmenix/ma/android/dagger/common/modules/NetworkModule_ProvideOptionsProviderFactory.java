/*
 * Supplies an OptionsProvider that the module builds around an ApplicationConfigRepository. get()
 * takes the repository from its provider and passes it with the module to the static
 * provideOptionsProvider, which delegates and checks the result for null.
 */
package com.obmenix.ma.android.dagger.common.modules;

import com.obmenix.ma.android.data.appconfig.ApplicationConfigRepository;
import com.obmenix.ma.android.providers.OptionsProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Each get() wraps the config repository in a new OptionsProvider, whose cache lives only as
 * long as that instance; one shared provider needs a scoped wrapper.
 */
public final class NetworkModule_ProvideOptionsProviderFactory implements Factory<OptionsProvider> {
  private final NetworkModule module;

  /**
   * This provider is stored unresolved; nothing is fetched until get() runs.
   */
  private final Provider<ApplicationConfigRepository> applicationConfigRepositoryProvider;

  public NetworkModule_ProvideOptionsProviderFactory(
      NetworkModule module,
      Provider<ApplicationConfigRepository> applicationConfigRepositoryProvider) {
    this.module = module;
    this.applicationConfigRepositoryProvider = applicationConfigRepositoryProvider;
  }

  @Override
  public OptionsProvider get() {
    // The repository provider is asked on every call; whether the same repository comes back
    // depends on how that provider is scoped.
    return provideOptionsProvider(module, applicationConfigRepositoryProvider.get());
  }

  public static NetworkModule_ProvideOptionsProviderFactory create(
      NetworkModule module,
      Provider<ApplicationConfigRepository> applicationConfigRepositoryProvider) {
    return new NetworkModule_ProvideOptionsProviderFactory(module, applicationConfigRepositoryProvider);
  }

  public static OptionsProvider provideOptionsProvider(
      NetworkModule instance,
      ApplicationConfigRepository applicationConfigRepository) {
    // Throws NullPointerException if the module returns null instead of an OptionsProvider.
    return Preconditions.checkNotNullFromProvides(instance.provideOptionsProvider(applicationConfigRepository));
  }
}
