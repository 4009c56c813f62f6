/*
 * Injects a ViewModelProvider.Factory into the viewModelFactory field of a
 * GeographyFilterFragment. The Provider is kept unresolved until injectMembers runs, which then
 * fetches a value and passes it to the static setter; that setter is also callable on its own with
 * an already resolved factory.
 */
package com.obmenix.ma.android.issues.filter.fragments;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GeographyFilterFragment_MembersInjector implements MembersInjector<GeographyFilterFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public GeographyFilterFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<GeographyFilterFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new GeographyFilterFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(GeographyFilterFragment instance) {
    // Resolution happens again for every injection, so sharing between fragments depends on how
    // the Provider is bound.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(GeographyFilterFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // The field must be reachable from this package, and a null value is accepted as is.
    instance.viewModelFactory = viewModelFactory;
  }
}
