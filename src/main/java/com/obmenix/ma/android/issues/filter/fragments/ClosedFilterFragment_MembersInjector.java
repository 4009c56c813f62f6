/*
 * Injects a ViewModelProvider.Factory into the viewModelFactory field of a ClosedFilterFragment.
 * Construction only stores the Provider, and injectMembers later resolves it and assigns it
 * through the static setter, so lookup is deferred until a fragment is injected.
 */
package com.obmenix.ma.android.issues.filter.fragments;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClosedFilterFragment_MembersInjector implements MembersInjector<ClosedFilterFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ClosedFilterFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ClosedFilterFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new ClosedFilterFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ClosedFilterFragment instance) {
    // The Provider is queried once for each fragment injected, never cached here, so sharing is up
    // to its binding.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(ClosedFilterFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // The field must be non-private for this package-level write to compile.
    instance.viewModelFactory = viewModelFactory;
  }
}
