/*
 * Injects a ViewModelProvider.Factory into the viewModelFactory field of a DueDateFilterFragment.
 * The stored Provider is resolved only inside injectMembers, and the result is assigned through
 * the static setter, so nothing is looked up until a fragment is actually injected.
 */
package com.obmenix.ma.android.issues.filter.fragments;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DueDateFilterFragment_MembersInjector implements MembersInjector<DueDateFilterFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public DueDateFilterFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<DueDateFilterFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new DueDateFilterFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(DueDateFilterFragment instance) {
    // get() is called once per injectMembers call, and the Provider's binding decides whether
    // fragments share one factory.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(DueDateFilterFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Repeated calls simply overwrite the field with the newest value.
    instance.viewModelFactory = viewModelFactory;
  }
}
