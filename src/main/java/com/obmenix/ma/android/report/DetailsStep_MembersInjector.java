/*
 * Holds a provider for the view model factory. Each injectMembers call asks the provider once and
 * writes the result into the fragment. The static create and injectViewModelFactory let callers
 * build the injector or set the field without going through an instance.
 */
package com.obmenix.ma.android.report;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects viewModelFactory only, by direct field write, so the field must not be private.
 */
public final class DetailsStep_MembersInjector implements MembersInjector<DetailsStep> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public DetailsStep_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<DetailsStep> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new DetailsStep_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(DetailsStep instance) {
    // Calls get() again on every injection, so whether fragments share one factory depends on the
    // provider's scope.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(DetailsStep instance,
      ViewModelProvider.Factory viewModelFactory) {
    // A Kotlin lateinit @Inject property exposes its backing field with the property's visibility,
    // which is what allows this direct write.
    instance.viewModelFactory = viewModelFactory;
  }
}
