/*
 * Supplies a SnackbarUtil by calling providesSnackbarUtil on the stored AboutActivityModule on
 * every get. Whether each call yields a new object depends on that module method.
 */
package com.obmenix.ma.android.about.dagger;

import com.obmenix.ma.android.util.SnackbarUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AboutActivityModule_ProvidesSnackbarUtilFactory implements Factory<SnackbarUtil> {
  private final AboutActivityModule module;

  public AboutActivityModule_ProvidesSnackbarUtilFactory(AboutActivityModule module) {
    this.module = module;
  }

  @Override
  public SnackbarUtil get() {
    return providesSnackbarUtil(module);
  }

  public static AboutActivityModule_ProvidesSnackbarUtilFactory create(AboutActivityModule module) {
    return new AboutActivityModule_ProvidesSnackbarUtilFactory(module);
  }

  /** Proxies {@link AboutActivityModule#providesSnackbarUtil()}. */
  public static SnackbarUtil providesSnackbarUtil(AboutActivityModule instance) {
    // A null result from the module fails here with a NullPointerException instead of being
    // injected.
    return Preconditions.checkNotNullFromProvides(instance.providesSnackbarUtil());
  }
}
