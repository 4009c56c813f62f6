/*
 * Supplies SnackbarUtil from ObmeNixActivityModule. get delegates to the static
 * providesSnackbarUtil, which calls the module and turns a null result into a
 * NullPointerException.
 */
package com.obmenix.ma.android.dagger.home;

import com.obmenix.ma.android.util.SnackbarUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ObmeNixActivityModule_ProvidesSnackbarUtilFactory
    implements Factory<SnackbarUtil> {
  private final ObmeNixActivityModule module;

  /**
   * Keeps only the module; the module is first used when get runs, not at construction.
   */
  public ObmeNixActivityModule_ProvidesSnackbarUtilFactory(ObmeNixActivityModule module) {
    this.module = module;
  }

  @Override
  public SnackbarUtil get() {
    // No caching happens here, so each get calls the module's providesSnackbarUtil again.
    return providesSnackbarUtil(module);
  }

  public static ObmeNixActivityModule_ProvidesSnackbarUtilFactory create(
      ObmeNixActivityModule module) {
    return new ObmeNixActivityModule_ProvidesSnackbarUtilFactory(module);
  }

  public static SnackbarUtil providesSnackbarUtil(ObmeNixActivityModule instance) {
    return Preconditions.checkNotNull(
        instance.providesSnackbarUtil(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
