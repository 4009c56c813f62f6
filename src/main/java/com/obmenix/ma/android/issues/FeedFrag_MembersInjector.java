/*
 * Fills FeedFrag's four injected fields. injectMembers pulls one value from each stored Provider
 * and assigns it through a matching static helper, in this order: view-model factory, resolver,
 * status color, snackbar utility. Unlike the help and issues injectors, it calls no
 * BaseFrag_MembersInjector helpers.
 */
package com.obmenix.ma.android.issues;

import androidx.lifecycle.ViewModelProvider;

import com.obmenix.ma.android.objects.StatusColor;
import com.obmenix.ma.android.util.SnackbarUtil;
import com.obmenix.ma.android.util.StringRefResolver;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedFrag_MembersInjector implements MembersInjector<FeedFrag> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<StringRefResolver> resolverProvider;

  private final Provider<StatusColor> statusColorProvider;

  private final Provider<SnackbarUtil> snackbarUtilProvider;

  public FeedFrag_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<StringRefResolver> resolverProvider, Provider<StatusColor> statusColorProvider,
      Provider<SnackbarUtil> snackbarUtilProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.resolverProvider = resolverProvider;
    this.statusColorProvider = statusColorProvider;
    this.snackbarUtilProvider = snackbarUtilProvider;
  }

  /**
   * Static entry point that only wraps the providers, so no values are requested until
   * injectMembers runs.
   */
  public static MembersInjector<FeedFrag> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<StringRefResolver> resolverProvider, Provider<StatusColor> statusColorProvider,
      Provider<SnackbarUtil> snackbarUtilProvider) {
    return new FeedFrag_MembersInjector(viewModelFactoryProvider, resolverProvider, statusColorProvider, snackbarUtilProvider);
  }

  /**
   * Each call queries every Provider again, so repeated injection may assign new objects,
   * depending on how each is bound.
   */
  @Override
  public void injectMembers(FeedFrag instance) {
    // These are independent field assignments, so their order carries no dependency.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectResolver(instance, resolverProvider.get());
    injectStatusColor(instance, statusColorProvider.get());
    injectSnackbarUtil(instance, snackbarUtilProvider.get());
  }

  /**
   * The static helpers let one field be set without the others. Each writes a package-visible
   * FeedFrag field, so those fields must stay non-private.
   */
  public static void injectViewModelFactory(FeedFrag instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectResolver(FeedFrag instance, StringRefResolver resolver) {
    instance.resolver = resolver;
  }

  public static void injectStatusColor(FeedFrag instance, StatusColor statusColor) {
    instance.statusColor = statusColor;
  }

  public static void injectSnackbarUtil(FeedFrag instance, SnackbarUtil snackbarUtil) {
    instance.snackbarUtil = snackbarUtil;
  }
}
