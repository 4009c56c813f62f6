/*
 * Injects a ViewModelProvider.Factory into the viewModelFactory field of an
 * AssigneeFilterFragment. The injector holds a Provider rather than a factory, and injectMembers
 * resolves that Provider at injection time before handing the value to the static setter.
 */
package com.obmenix.ma.android.issues.filter.fragments;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AssigneeFilterFragment_MembersInjector implements MembersInjector<AssigneeFilterFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public AssigneeFilterFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<AssigneeFilterFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new AssigneeFilterFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(AssigneeFilterFragment instance) {
    // get() runs again on every injectMembers call, so whether fragments share one factory depends
    // on the Provider's binding.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(AssigneeFilterFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // The direct write needs viewModelFactory to be visible in this package; a null value is
    // stored as is.
    instance.viewModelFactory = viewModelFactory;
  }
}
