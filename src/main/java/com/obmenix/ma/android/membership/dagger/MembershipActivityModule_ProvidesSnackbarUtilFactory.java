/*
 * Dagger factory that asks MembershipActivityModule for a SnackbarUtil built from two int resource
 * ids, one for where the snackbar appears and one for the content view. Each id comes from its own
 * Provider<Integer>. Each get resolves both ids again and calls the module, and a null result is
 * rejected.
 */
package com.obmenix.ma.android.membership.dagger;

import com.obmenix.ma.android.util.SnackbarUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MembershipActivityModule_ProvidesSnackbarUtilFactory implements Factory<SnackbarUtil> {
  private final MembershipActivityModule module;

  /**
   * The ids arrive boxed. They are unboxed when passed to providesSnackbarUtil, so a null value
   * would throw NullPointerException.
   */
  private final Provider<Integer> snackbarLocationResIdProvider;

  private final Provider<Integer> contentResIdProvider;

  public MembershipActivityModule_ProvidesSnackbarUtilFactory(MembershipActivityModule module,
      Provider<Integer> snackbarLocationResIdProvider, Provider<Integer> contentResIdProvider) {
    this.module = module;
    this.snackbarLocationResIdProvider = snackbarLocationResIdProvider;
    this.contentResIdProvider = contentResIdProvider;
  }

  @Override
  public SnackbarUtil get() {
    // The location id comes first and the content id second. Both are int, so swapping them would
    // still compile but pass the wrong ids.
    return providesSnackbarUtil(module, snackbarLocationResIdProvider.get(), contentResIdProvider.get());
  }

  public static MembershipActivityModule_ProvidesSnackbarUtilFactory create(
      MembershipActivityModule module, Provider<Integer> snackbarLocationResIdProvider,
      Provider<Integer> contentResIdProvider) {
    return new MembershipActivityModule_ProvidesSnackbarUtilFactory(module, snackbarLocationResIdProvider, contentResIdProvider);
  }

  public static SnackbarUtil providesSnackbarUtil(MembershipActivityModule instance,
      int snackbarLocationResId, int contentResId) {
    // A null SnackbarUtil from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.providesSnackbarUtil(snackbarLocationResId, contentResId));
  }
}
