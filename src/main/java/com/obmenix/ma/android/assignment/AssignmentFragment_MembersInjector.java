/*
 * Fills an AssignmentFragment's view-model factory field from a Provider: the constructor or
 * create stores the provider, and injectMembers asks it for a factory and hands that to the static
 * injectViewModelFactory, which assigns the field directly.
 */
package com.obmenix.ma.android.assignment;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AssignmentFragment_MembersInjector
    implements MembersInjector<AssignmentFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public AssignmentFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<AssignmentFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new AssignmentFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(AssignmentFragment instance) {
    // get() runs once per injected fragment, so the provider's own scoping decides whether
    // fragments share one factory.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(AssignmentFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
