/*
 * Exposes the module's snackbar anchor id as an Integer provider; get() delegates to the static
 * method, which returns a primitive int.
 */
package com.obmenix.ma.android.dagger.common.modules;

import dagger.internal.Factory;

/**
 * The id of the view snackbars are anchored to, boxed for the provider.
 */
public final class ApplicationModule_ProvideSnackbarLocationResIdFactory implements Factory<Integer> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideSnackbarLocationResIdFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Integer get() {
    return provideSnackbarLocationResId(module);
  }

  public static ApplicationModule_ProvideSnackbarLocationResIdFactory create(
      ApplicationModule module) {
    return new ApplicationModule_ProvideSnackbarLocationResIdFactory(module);
  }

  public static int provideSnackbarLocationResId(ApplicationModule instance) {
    // There is no null check here, unlike the object bindings, because an int cannot be null; the
    // value is boxed only when get() returns it.
    return instance.provideSnackbarLocationResId();
  }
}
