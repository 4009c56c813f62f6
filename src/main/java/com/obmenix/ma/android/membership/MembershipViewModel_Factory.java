/*
 * Dagger factory that builds a MembershipViewModel around a ReduxStore of membership state and
 * presenter actions. Each get asks the store provider for a store and passes it to newInstance.
 * Whether several view models share one store therefore depends on the provider's scope. create
 * wraps a provider in a new factory.
 */
package com.obmenix.ma.android.membership;

import com.obmenix.ma.android.actions.PresenterAction;
import com.obmenix.ma.android.rxbase.ReduxStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MembershipViewModel_Factory implements Factory<MembershipViewModel> {
  private final Provider<ReduxStore<MembershipState, PresenterAction>> storeProvider;

  public MembershipViewModel_Factory(
      Provider<ReduxStore<MembershipState, PresenterAction>> storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public MembershipViewModel get() {
    return newInstance(storeProvider.get());
  }

  public static MembershipViewModel_Factory create(
      Provider<ReduxStore<MembershipState, PresenterAction>> storeProvider) {
    return new MembershipViewModel_Factory(storeProvider);
  }

  public static MembershipViewModel newInstance(
      ReduxStore<MembershipState, PresenterAction> store) {
    return new MembershipViewModel(store);
  }
}
