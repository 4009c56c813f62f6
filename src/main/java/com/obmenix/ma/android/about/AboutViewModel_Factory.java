/*
 * Builds an AboutViewModel on demand. get pulls an AuthManagerHelper from the stored provider and
 * passes it to the view model's constructor through newInstance, so each get call returns a new
 * view model object.
 */
package com.obmenix.ma.android.about;

import com.obmenix.ma.android.login.AuthManagerHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AboutViewModel_Factory implements Factory<AboutViewModel> {
  private final Provider<AuthManagerHelper> authManagerHelperProvider;

  public AboutViewModel_Factory(Provider<AuthManagerHelper> authManagerHelperProvider) {
    this.authManagerHelperProvider = authManagerHelperProvider;
  }

  /**
   * The helper is fetched when get runs, not when the factory is constructed.
   */
  @Override
  public AboutViewModel get() {
    return newInstance(authManagerHelperProvider.get());
  }

  public static AboutViewModel_Factory create(
      Provider<AuthManagerHelper> authManagerHelperProvider) {
    return new AboutViewModel_Factory(authManagerHelperProvider);
  }

  /** Proxies {@link AboutViewModel#AboutViewModel(AuthManagerHelper)}. */
  public static AboutViewModel newInstance(AuthManagerHelper authManagerHelper) {
    return new AboutViewModel(authManagerHelper);
  }
}
