/*
 * Dagger members injector that sets MembershipActivity's viewModelFactory field. injectMembers
 * gets a factory from the provider and assigns it through the static helper, which writes the
 * field directly. For that to work, the field must not be private.
 */
package com.obmenix.ma.android.membership;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MembershipActivity_MembersInjector implements MembersInjector<MembershipActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public MembershipActivity_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<MembershipActivity> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new MembershipActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(MembershipActivity instance) {
    // The provider is asked again on every injection, so any reuse of one factory depends on the
    // provider's scope.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(MembershipActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
