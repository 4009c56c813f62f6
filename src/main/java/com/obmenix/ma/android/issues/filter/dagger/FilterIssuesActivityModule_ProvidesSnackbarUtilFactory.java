/*
 * Builds a SnackbarUtil from the module instance and two Integer resource ids. On get it pulls
 * both ids from their providers, unboxes them to int and passes them to the module's
 * providesSnackbarUtil.
 */
package com.obmenix.ma.android.issues.filter.dagger;

import com.obmenix.ma.android.util.SnackbarUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FilterIssuesActivityModule_ProvidesSnackbarUtilFactory implements Factory<SnackbarUtil> {
  private final FilterIssuesActivityModule module;

  /**
   * Supplies the first int argument; swapping it with contentResIdProvider would compile, since
   * both are Provider of Integer.
   */
  private final Provider<Integer> snackbarLocationResIdProvider;

  private final Provider<Integer> contentResIdProvider;

  public FilterIssuesActivityModule_ProvidesSnackbarUtilFactory(FilterIssuesActivityModule module,
      Provider<Integer> snackbarLocationResIdProvider, Provider<Integer> contentResIdProvider) {
    this.module = module;
    this.snackbarLocationResIdProvider = snackbarLocationResIdProvider;
    this.contentResIdProvider = contentResIdProvider;
  }

  @Override
  public SnackbarUtil get() {
    // Unboxing happens here, so a provider that returns a null Integer throws NullPointerException
    // before the module is called.
    return providesSnackbarUtil(module, snackbarLocationResIdProvider.get(), contentResIdProvider.get());
  }

  public static FilterIssuesActivityModule_ProvidesSnackbarUtilFactory create(
      FilterIssuesActivityModule module, Provider<Integer> snackbarLocationResIdProvider,
      Provider<Integer> contentResIdProvider) {
    return new FilterIssuesActivityModule_ProvidesSnackbarUtilFactory(module, snackbarLocationResIdProvider, contentResIdProvider);
  }

  public static SnackbarUtil providesSnackbarUtil(FilterIssuesActivityModule instance,
      int snackbarLocationResId, int contentResId) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesSnackbarUtil(snackbarLocationResId, contentResId));
  }
}
