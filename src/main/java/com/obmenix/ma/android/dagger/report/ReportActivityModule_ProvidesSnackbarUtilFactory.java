/*
 * Supplies SnackbarUtil by calling an instance method on the held ReportActivityModule, with no
 * other dependencies.
 */
package com.obmenix.ma.android.dagger.report;

import com.obmenix.ma.android.util.SnackbarUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReportActivityModule_ProvidesSnackbarUtilFactory implements Factory<SnackbarUtil> {
  private final ReportActivityModule module;

  public ReportActivityModule_ProvidesSnackbarUtilFactory(ReportActivityModule module) {
    this.module = module;
  }

  @Override
  public SnackbarUtil get() {
    return providesSnackbarUtil(module);
  }

  public static ReportActivityModule_ProvidesSnackbarUtilFactory create(
      ReportActivityModule module) {
    return new ReportActivityModule_ProvidesSnackbarUtilFactory(module);
  }

  /**
   * Re-invokes the module on each call and throws NullPointerException if it returns null.
   */
  public static SnackbarUtil providesSnackbarUtil(ReportActivityModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesSnackbarUtil());
  }
}
