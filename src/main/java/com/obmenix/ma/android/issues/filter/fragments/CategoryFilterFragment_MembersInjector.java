/*
 * Injects a ViewModelProvider.Factory into the viewModelFactory field of a CategoryFilterFragment.
 * The Provider is held until injectMembers resolves it, and the resolved value then passes through
 * the static setter, which other code can also call directly.
 */
package com.obmenix.ma.android.issues.filter.fragments;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CategoryFilterFragment_MembersInjector implements MembersInjector<CategoryFilterFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public CategoryFilterFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<CategoryFilterFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new CategoryFilterFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CategoryFilterFragment instance) {
    // A new get() is made for each injection, so the Provider's binding decides whether instances
    // are shared.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(CategoryFilterFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // No null check is made; assigning null leaves the fragment without a factory.
    instance.viewModelFactory = viewModelFactory;
  }
}
