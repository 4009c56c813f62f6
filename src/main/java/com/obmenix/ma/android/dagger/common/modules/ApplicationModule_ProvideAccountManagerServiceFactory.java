/*
 * Supplies an AccountManager: get() hands the stored module to the static
 * provideAccountManagerService(), which returns the module's result after a null check. No value
 * is cached here, so each get() reaches the module.
 */
package com.obmenix.ma.android.dagger.common.modules;

import android.accounts.AccountManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Looks up the account manager system service through the module on each get().
 */
public final class ApplicationModule_ProvideAccountManagerServiceFactory implements Factory<AccountManager> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideAccountManagerServiceFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public AccountManager get() {
    return provideAccountManagerService(module);
  }

  public static ApplicationModule_ProvideAccountManagerServiceFactory create(
      ApplicationModule module) {
    return new ApplicationModule_ProvideAccountManagerServiceFactory(module);
  }

  public static AccountManager provideAccountManagerService(ApplicationModule instance) {
    // A null AccountManager from the module surfaces as a NullPointerException at this call.
    return Preconditions.checkNotNullFromProvides(instance.provideAccountManagerService());
  }
}
