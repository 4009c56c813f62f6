/*
 * Creates a LoginViewModel around the login ReduxStore taken from a single provider. get fetches a
 * store and constructs a new view model on every call, while newInstance does the same for a store
 * the caller already holds. Because the result comes from a constructor, it cannot be null, so no
 * null check follows.
 */
package com.obmenix.ma.android.login;

import com.obmenix.ma.android.actions.PresenterAction;
import com.obmenix.ma.android.rxbase.ReduxStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  private final Provider<ReduxStore<LoginViewModel.LoginActivityState, PresenterAction>> storeProvider;

  public LoginViewModel_Factory(
      Provider<ReduxStore<LoginViewModel.LoginActivityState, PresenterAction>> storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public LoginViewModel get() {
    return newInstance(storeProvider.get());
  }

  public static LoginViewModel_Factory create(
      Provider<ReduxStore<LoginViewModel.LoginActivityState, PresenterAction>> storeProvider) {
    return new LoginViewModel_Factory(storeProvider);
  }

  public static LoginViewModel newInstance(
      ReduxStore<LoginViewModel.LoginActivityState, PresenterAction> store) {
    return new LoginViewModel(store);
  }
}
