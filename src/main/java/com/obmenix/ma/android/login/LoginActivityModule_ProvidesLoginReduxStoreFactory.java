/*
 * Wraps the login ReduxMachine in a ReduxStore by passing the machine from one provider to the
 * static providesLoginReduxStore on LoginActivityModule. Only the provider is kept, and each get
 * call fetches a machine and creates a store again, because nothing is cached.
 */
package com.obmenix.ma.android.login;

import com.obmenix.ma.android.actions.PresenterAction;
import com.obmenix.ma.android.rxbase.ReduxMachine;
import com.obmenix.ma.android.rxbase.ReduxStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginActivityModule_ProvidesLoginReduxStoreFactory implements Factory<ReduxStore<LoginViewModel.LoginActivityState, PresenterAction>> {
  /**
   * The field name says store, but the provider's type is the ReduxMachine that the store is made
   * from.
   */
  private final Provider<ReduxMachine<LoginViewModel.LoginActivityState, PresenterAction>> loginReduxStoreProvider;

  public LoginActivityModule_ProvidesLoginReduxStoreFactory(
      Provider<ReduxMachine<LoginViewModel.LoginActivityState, PresenterAction>> loginReduxStoreProvider) {
    this.loginReduxStoreProvider = loginReduxStoreProvider;
  }

  @Override
  public ReduxStore<LoginViewModel.LoginActivityState, PresenterAction> get() {
    return providesLoginReduxStore(loginReduxStoreProvider.get());
  }

  public static LoginActivityModule_ProvidesLoginReduxStoreFactory create(
      Provider<ReduxMachine<LoginViewModel.LoginActivityState, PresenterAction>> loginReduxStoreProvider) {
    return new LoginActivityModule_ProvidesLoginReduxStoreFactory(loginReduxStoreProvider);
  }

  public static ReduxStore<LoginViewModel.LoginActivityState, PresenterAction> providesLoginReduxStore(
      ReduxMachine<LoginViewModel.LoginActivityState, PresenterAction> loginReduxStore) {
    // A null store from the module method triggers a NullPointerException here rather than
    // reaching callers.
    return Preconditions.checkNotNullFromProvides(LoginActivityModule.providesLoginReduxStore(loginReduxStore));
  }
}
