/*
 * Supplies a SnackbarUtil from the providesSnackbarUtil instance method of a stored
 * LoginActivityModule. The method is given two integer resource ids, each read from its own
 * provider. Each get call reads both providers and calls the module again.
 */
package com.obmenix.ma.android.login;

import com.obmenix.ma.android.util.SnackbarUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginActivityModule_ProvidesSnackbarUtilFactory implements Factory<SnackbarUtil> {
  private final LoginActivityModule module;

  private final Provider<Integer> snackbarLocationResIdProvider;

  private final Provider<Integer> contentResIdProvider;

  public LoginActivityModule_ProvidesSnackbarUtilFactory(LoginActivityModule module,
      Provider<Integer> snackbarLocationResIdProvider, Provider<Integer> contentResIdProvider) {
    this.module = module;
    this.snackbarLocationResIdProvider = snackbarLocationResIdProvider;
    this.contentResIdProvider = contentResIdProvider;
  }

  @Override
  public SnackbarUtil get() {
    // The Integer values are unboxed to int when passed to providesSnackbarUtil, so a provider
    // returning null throws a NullPointerException before the module is reached. The location id
    // is passed first and the content id second.
    return providesSnackbarUtil(module, snackbarLocationResIdProvider.get(), contentResIdProvider.get());
  }

  public static LoginActivityModule_ProvidesSnackbarUtilFactory create(LoginActivityModule module,
      Provider<Integer> snackbarLocationResIdProvider, Provider<Integer> contentResIdProvider) {
    return new LoginActivityModule_ProvidesSnackbarUtilFactory(module, snackbarLocationResIdProvider, contentResIdProvider);
  }

  public static SnackbarUtil providesSnackbarUtil(LoginActivityModule instance,
      int snackbarLocationResId, int contentResId) {
    // A null SnackbarUtil from the module is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesSnackbarUtil(snackbarLocationResId, contentResId));
  }
}
