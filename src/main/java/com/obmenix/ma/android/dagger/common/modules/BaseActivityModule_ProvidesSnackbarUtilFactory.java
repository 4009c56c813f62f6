/*
 * Exposes BaseActivityModule.providesSnackbarUtil as a Factory with no dependencies. Each get()
 * calls the module and null-checks the returned SnackbarUtil.
 */
package com.obmenix.ma.android.dagger.common.modules;

import com.obmenix.ma.android.util.SnackbarUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaseActivityModule_ProvidesSnackbarUtilFactory implements Factory<SnackbarUtil> {
  private final BaseActivityModule module;

  public BaseActivityModule_ProvidesSnackbarUtilFactory(BaseActivityModule module) {
    this.module = module;
  }

  @Override
  public SnackbarUtil get() {
    return providesSnackbarUtil(module);
  }

  public static BaseActivityModule_ProvidesSnackbarUtilFactory create(BaseActivityModule module) {
    return new BaseActivityModule_ProvidesSnackbarUtilFactory(module);
  }

  public static SnackbarUtil providesSnackbarUtil(BaseActivityModule instance) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesSnackbarUtil());
  }
}
