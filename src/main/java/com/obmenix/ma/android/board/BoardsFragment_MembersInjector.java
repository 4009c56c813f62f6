/*
 * Fills five dependency fields of a BoardsFragment from Dagger providers. create and the
 * constructor only store the providers, and nothing is resolved until injectMembers runs.
 * injectMembers then asks each provider for a value and hands it to the matching static helper, in
 * this order: event tracker, place provider, options provider, view-model factory, portal. The
 * static helpers assign the fragment fields directly. They can be called on their own with values
 * that did not come from a provider. Each injectMembers call asks the providers again, and whether
 * that returns a new object depends on how each provider is scoped.
 */
package com.obmenix.ma.android.board;

import androidx.lifecycle.ViewModelProvider;

import com.sytenix.portal.Portal;
import com.obmenix.ma.android.analytics.EventTracker;
import com.obmenix.ma.android.providers.OptionsProvider;
import com.obmenix.ma.android.providers.PlaceProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BoardsFragment_MembersInjector implements MembersInjector<BoardsFragment> {
  private final Provider<EventTracker> eventTrackerProvider;

  private final Provider<PlaceProvider> placeProvider;

  private final Provider<OptionsProvider> optionsProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<Portal> portalProvider;

  /**
   * Providers are only stored here, and no dependency is built until injectMembers.
   */
  public BoardsFragment_MembersInjector(
      Provider<EventTracker> eventTrackerProvider,
      Provider<PlaceProvider> placeProvider,
      Provider<OptionsProvider> optionsProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Portal> portalProvider) {
    this.eventTrackerProvider = eventTrackerProvider;
    this.placeProvider = placeProvider;
    this.optionsProvider = optionsProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.portalProvider = portalProvider;
  }

  public static MembersInjector<BoardsFragment> create(
      Provider<EventTracker> eventTrackerProvider,
      Provider<PlaceProvider> placeProvider,
      Provider<OptionsProvider> optionsProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Portal> portalProvider) {
    return new BoardsFragment_MembersInjector(
        eventTrackerProvider,
        placeProvider,
        optionsProvider,
        viewModelFactoryProvider,
        portalProvider);
  }

  @Override
  public void injectMembers(BoardsFragment instance) {
    // Fields are assigned directly, so BoardsFragment must keep these fields visible to this
    // package and not private.
    injectEventTracker(instance, eventTrackerProvider.get());
    injectPlaceProvider(instance, placeProvider.get());
    injectOptionsProvider(instance, optionsProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectPortal(instance, portalProvider.get());
  }

  /**
   * Overwrites whatever the fragment already holds in that field, with no null check.
   */
  public static void injectEventTracker(BoardsFragment instance, EventTracker eventTracker) {
    instance.eventTracker = eventTracker;
  }

  public static void injectPlaceProvider(BoardsFragment instance, PlaceProvider placeProvider) {
    instance.placeProvider = placeProvider;
  }

  public static void injectOptionsProvider(
      BoardsFragment instance, OptionsProvider optionsProvider) {
    instance.optionsProvider = optionsProvider;
  }

  public static void injectViewModelFactory(
      BoardsFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectPortal(BoardsFragment instance, Portal portal) {
    instance.portal = portal;
  }
}
