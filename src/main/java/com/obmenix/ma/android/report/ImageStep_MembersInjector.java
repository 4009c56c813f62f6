/*
 * Holds a provider for the view model factory. Each injectMembers call asks the provider once and
 * stores the result in the fragment's field. create and the static injectViewModelFactory let
 * callers inject without holding an instance of this class.
 */
package com.obmenix.ma.android.report;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects viewModelFactory only, by direct field write, so the field must not be private.
 */
public final class ImageStep_MembersInjector implements MembersInjector<ImageStep> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ImageStep_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Each call returns a new injector around the given provider.
   */
  public static MembersInjector<ImageStep> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new ImageStep_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ImageStep instance) {
    // A fresh get() per fragment; sharing of the factory depends on the provider's scope.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(ImageStep instance,
      ViewModelProvider.Factory viewModelFactory) {
    // The Kotlin lateinit @Inject field is visible as a plain field, which allows this direct
    // write.
    instance.viewModelFactory = viewModelFactory;
  }
}
