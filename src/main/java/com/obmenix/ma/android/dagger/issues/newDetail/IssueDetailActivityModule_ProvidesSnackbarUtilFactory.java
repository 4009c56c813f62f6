/*
 * Supplies a SnackbarUtil by calling providesSnackbarUtil on a held IssueDetailActivityModule
 * instance; no providers are needed.
 */
package com.obmenix.ma.android.dagger.issues.newDetail;

import com.obmenix.ma.android.util.SnackbarUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class IssueDetailActivityModule_ProvidesSnackbarUtilFactory implements Factory<SnackbarUtil> {
  /**
   * Module instance that builds the utility; get() delegates to it each time.
   */
  private final IssueDetailActivityModule module;

  public IssueDetailActivityModule_ProvidesSnackbarUtilFactory(IssueDetailActivityModule module) {
    this.module = module;
  }

  @Override
  public SnackbarUtil get() {
    return providesSnackbarUtil(module);
  }

  public static IssueDetailActivityModule_ProvidesSnackbarUtilFactory create(
      IssueDetailActivityModule module) {
    return new IssueDetailActivityModule_ProvidesSnackbarUtilFactory(module);
  }

  public static SnackbarUtil providesSnackbarUtil(IssueDetailActivityModule instance) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesSnackbarUtil());
  }
}
