/*
 * Supplies a DisplayService through the providesDisplayService instance method of the
 * LoginActivityModule passed in. The module is held directly, not through a Provider, so every get
 * call reuses that one module object.
 */
package com.obmenix.ma.android.login;

import com.obmenix.ma.android.service.DisplayService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginActivityModule_ProvidesDisplayServiceFactory implements Factory<DisplayService> {
  private final LoginActivityModule module;

  public LoginActivityModule_ProvidesDisplayServiceFactory(LoginActivityModule module) {
    this.module = module;
  }

  @Override
  public DisplayService get() {
    return providesDisplayService(module);
  }

  public static LoginActivityModule_ProvidesDisplayServiceFactory create(LoginActivityModule module) {
    return new LoginActivityModule_ProvidesDisplayServiceFactory(module);
  }

  public static DisplayService providesDisplayService(LoginActivityModule instance) {
    // A null result from the module is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesDisplayService());
  }
}
