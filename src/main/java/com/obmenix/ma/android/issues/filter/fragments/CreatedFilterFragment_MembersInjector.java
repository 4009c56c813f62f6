/*
 * Injects a ViewModelProvider.Factory into the viewModelFactory field of a CreatedFilterFragment.
 * The injector stores only the Provider, and each injectMembers call resolves it and then writes
 * the result through the static setter, which can also be used without an injector instance.
 */
package com.obmenix.ma.android.issues.filter.fragments;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreatedFilterFragment_MembersInjector implements MembersInjector<CreatedFilterFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public CreatedFilterFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<CreatedFilterFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new CreatedFilterFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CreatedFilterFragment instance) {
    // Each injection calls get() again, so whether instances are reused is set by the Provider's
    // binding.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(CreatedFilterFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // This plain field write does no null or duplicate check.
    instance.viewModelFactory = viewModelFactory;
  }
}
