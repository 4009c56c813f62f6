/*
 * Dagger factory that builds a SnackbarUtil from two Integer values, named as resource ids, each
 * read from its own provider. It calls IssuesFragmentModule's providesSnackbarUtil through a
 * static helper that rejects a null result.
 */
package com.obmenix.ma.android.issues.dagger;

import com.obmenix.ma.android.util.SnackbarUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IssuesFragmentModule_ProvidesSnackbarUtilFactory implements Factory<SnackbarUtil> {
  private final IssuesFragmentModule module;

  private final Provider<Integer> snackbarLocationResIdProvider;

  private final Provider<Integer> contentResIdProvider;

  public IssuesFragmentModule_ProvidesSnackbarUtilFactory(IssuesFragmentModule module,
      Provider<Integer> snackbarLocationResIdProvider, Provider<Integer> contentResIdProvider) {
    this.module = module;
    this.snackbarLocationResIdProvider = snackbarLocationResIdProvider;
    this.contentResIdProvider = contentResIdProvider;
  }

  @Override
  public SnackbarUtil get() {
    // The Integer values are unboxed to int when passed, so a provider returning null throws a
    // NullPointerException here rather than in the module. Both values are ints and could be
    // swapped without a compile error, so the location id must come first and the content id
    // second.
    return providesSnackbarUtil(module, snackbarLocationResIdProvider.get(), contentResIdProvider.get());
  }

  public static IssuesFragmentModule_ProvidesSnackbarUtilFactory create(
      IssuesFragmentModule module, Provider<Integer> snackbarLocationResIdProvider,
      Provider<Integer> contentResIdProvider) {
    return new IssuesFragmentModule_ProvidesSnackbarUtilFactory(module, snackbarLocationResIdProvider, contentResIdProvider);
  }

  public static SnackbarUtil providesSnackbarUtil(IssuesFragmentModule instance,
      int snackbarLocationResId, int contentResId) {
    return Preconditions.checkNotNullFromProvides(instance.providesSnackbarUtil(snackbarLocationResId, contentResId));
  }
}
