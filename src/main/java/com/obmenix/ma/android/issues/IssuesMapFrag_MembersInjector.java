/*
 * Fills six dependency fields of an IssuesMapFrag by reading one value from each of six providers
 * and assigning it straight onto the fragment. A graph gets an injector through create and keeps
 * the providers it was built with. It then calls injectMembers once a fragment instance exists.
 * Each static injectX method sets a single field on its own. The only state held is the providers,
 * so one injector can serve any number of fragment instances.
 */
package com.obmenix.ma.android.issues;

import androidx.lifecycle.ViewModelProvider;

import com.sytenix.portal.Portal;
import com.obmenix.ma.android.objects.StatusColor;
import com.obmenix.ma.android.providers.OptionsProvider;
import com.obmenix.ma.android.providers.PlaceProvider;
import com.obmenix.ma.android.util.SnackbarUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IssuesMapFrag_MembersInjector implements MembersInjector<IssuesMapFrag> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<PlaceProvider> placeProvider;

  private final Provider<StatusColor> statusColorProvider;

  private final Provider<SnackbarUtil> snackbarUtilProvider;

  private final Provider<Portal> portalProvider;

  private final Provider<OptionsProvider> optionsProvider;

  /**
   * Stores the providers without calling them, so no dependency is built until injectMembers runs.
   */
  public IssuesMapFrag_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<PlaceProvider> placeProvider,
      Provider<StatusColor> statusColorProvider,
      Provider<SnackbarUtil> snackbarUtilProvider,
      Provider<Portal> portalProvider,
      Provider<OptionsProvider> optionsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.placeProvider = placeProvider;
    this.statusColorProvider = statusColorProvider;
    this.snackbarUtilProvider = snackbarUtilProvider;
    this.portalProvider = portalProvider;
    this.optionsProvider = optionsProvider;
  }

  /**
   * Only wraps the constructor and adds no checks; a null provider shows up later as a
   * NullPointerException inside injectMembers.
   */
  public static MembersInjector<IssuesMapFrag> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<PlaceProvider> placeProvider,
      Provider<StatusColor> statusColorProvider,
      Provider<SnackbarUtil> snackbarUtilProvider,
      Provider<Portal> portalProvider,
      Provider<OptionsProvider> optionsProvider) {
    return new IssuesMapFrag_MembersInjector(viewModelFactoryProvider, placeProvider, statusColorProvider, snackbarUtilProvider, portalProvider, optionsProvider);
  }

  /**
   * Calls get on each provider once per call, in the field order below, and assigns each result.
   * Whether a fragment receives a new or a shared object depends on how each provider was bound,
   * not on this class.
   */
  @Override
  public void injectMembers(IssuesMapFrag instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectPlaceProvider(instance, placeProvider.get());
    injectStatusColor(instance, statusColorProvider.get());
    injectSnackbarUtil(instance, snackbarUtilProvider.get());
    injectPortal(instance, portalProvider.get());
    injectOptionsProvider(instance, optionsProvider.get());
  }

  /**
   * Writes the field directly rather than through a setter, so the fragment's field must be
   * visible from this package, that is, not private.
   */
  public static void injectViewModelFactory(IssuesMapFrag instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectPlaceProvider(IssuesMapFrag instance, PlaceProvider placeProvider) {
    instance.placeProvider = placeProvider;
  }

  public static void injectStatusColor(IssuesMapFrag instance, StatusColor statusColor) {
    instance.statusColor = statusColor;
  }

  public static void injectSnackbarUtil(IssuesMapFrag instance, SnackbarUtil snackbarUtil) {
    instance.snackbarUtil = snackbarUtil;
  }

  public static void injectPortal(IssuesMapFrag instance, Portal portal) {
    instance.portal = portal;
  }

  public static void injectOptionsProvider(IssuesMapFrag instance, OptionsProvider optionsProvider) {
    instance.optionsProvider = optionsProvider;
  }
}
