/*
 * Supplies a SnackbarUtil by calling an instance method on the IssuesFragModule object given at
 * creation. Nothing is cached between get calls.
 */
package com.obmenix.ma.android.dagger.issues.newfeed;

import com.obmenix.ma.android.util.SnackbarUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class IssuesFragModule_ProvidesSnackbarUtilFactory implements Factory<SnackbarUtil> {
  private final IssuesFragModule module;

  public IssuesFragModule_ProvidesSnackbarUtilFactory(IssuesFragModule module) {
    this.module = module;
  }

  @Override
  public SnackbarUtil get() {
    return providesSnackbarUtil(module);
  }

  public static IssuesFragModule_ProvidesSnackbarUtilFactory create(IssuesFragModule module) {
    return new IssuesFragModule_ProvidesSnackbarUtilFactory(module);
  }

  public static SnackbarUtil providesSnackbarUtil(IssuesFragModule instance) {
    // A null SnackbarUtil from the module causes a NullPointerException here instead of being
    // injected.
    return Preconditions.checkNotNullFromProvides(instance.providesSnackbarUtil());
  }
}
