/*
 * Turns the login ReduxMachine into a ReduxStore by fetching the machine from a single provider
 * and passing it to providesLoginReduxStore on LoginActivityModule.Companion. Construction only
 * keeps the provider, and each get call fetches a machine and builds a store anew, since neither
 * value is cached here.
 */
package com.obmenix.ma.android.login;

import com.obmenix.ma.android.actions.PresenterAction;
import com.obmenix.ma.android.rxbase.ReduxMachine;
import com.obmenix.ma.android.rxbase.ReduxStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginActivityModule_Companion_ProvidesLoginReduxStoreFactory implements Factory<ReduxStore<LoginViewModel.LoginActivityState, PresenterAction>> {
  /**
   * Despite its name this provider yields the ReduxMachine, which is the input the store is built
   * from, not the store itself.
   */
  private final Provider<ReduxMachine<LoginViewModel.LoginActivityState, PresenterAction>> loginReduxStoreProvider;

  public LoginActivityModule_Companion_ProvidesLoginReduxStoreFactory(
      Provider<ReduxMachine<LoginViewModel.LoginActivityState, PresenterAction>> loginReduxStoreProvider) {
    this.loginReduxStoreProvider = loginReduxStoreProvider;
  }

  @Override
  public ReduxStore<LoginViewModel.LoginActivityState, PresenterAction> get() {
    return providesLoginReduxStore(loginReduxStoreProvider.get());
  }

  public static LoginActivityModule_Companion_ProvidesLoginReduxStoreFactory create(
      Provider<ReduxMachine<LoginViewModel.LoginActivityState, PresenterAction>> loginReduxStoreProvider) {
    return new LoginActivityModule_Companion_ProvidesLoginReduxStoreFactory(loginReduxStoreProvider);
  }

  public static ReduxStore<LoginViewModel.LoginActivityState, PresenterAction> providesLoginReduxStore(
      ReduxMachine<LoginViewModel.LoginActivityState, PresenterAction> loginReduxStore) {
    // If the Companion method returns null, a NullPointerException is thrown here instead of a
    // null store being handed on.
    return Preconditions.checkNotNullFromProvides(LoginActivityModule.Companion.providesLoginReduxStore(loginReduxStore));
  }
}
