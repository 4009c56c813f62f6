/*
 * Injects a ViewModelProvider.Factory into the viewModelFactory field of a StatusFilterFragment.
 * Creating the injector only stores the Provider; injectMembers later resolves it and writes the
 * value through the static setter, which callers holding a factory can also use directly.
 */
package com.obmenix.ma.android.issues.filter.fragments;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StatusFilterFragment_MembersInjector implements MembersInjector<StatusFilterFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public StatusFilterFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<StatusFilterFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new StatusFilterFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(StatusFilterFragment instance) {
    // Each call to injectMembers asks the Provider again, so whether fragments share one factory
    // depends on its binding.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(StatusFilterFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // The write does no validation and replaces any earlier value.
    instance.viewModelFactory = viewModelFactory;
  }
}
