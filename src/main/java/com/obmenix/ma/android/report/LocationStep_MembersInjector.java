/*
 * Fills the six injectable fields of a LocationStep from Dagger providers kept since construction.
 * Each injectMembers call asks every provider for exactly one value via get() and passes it to a
 * matching static setter, which assigns the field directly without checks. The static setters also
 * let a caller set a single field with a value it already holds.
 */
package com.obmenix.ma.android.report;

import androidx.lifecycle.ViewModelProvider;

import com.sytenix.portal.Portal;
import com.obmenix.ma.android.analytics.EventTracker;
import com.obmenix.ma.android.map.MapHelper;
import com.obmenix.ma.android.providers.OptionsProvider;
import com.obmenix.ma.android.providers.PlaceProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LocationStep_MembersInjector implements MembersInjector<LocationStep> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<MapHelper> mapHelperProvider;

  private final Provider<PlaceProvider> placeProvider;

  private final Provider<EventTracker> eventTrackerProvider;

  private final Provider<Portal> portalProvider;

  private final Provider<OptionsProvider> optionsProvider;

  // Only stores the providers; none is asked for a value until injectMembers runs, so a provider
  // that throws on get() fails then, not here.
  public LocationStep_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<MapHelper> mapHelperProvider, Provider<PlaceProvider> placeProvider,
      Provider<EventTracker> eventTrackerProvider, Provider<Portal> portalProvider,
      Provider<OptionsProvider> optionsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.mapHelperProvider = mapHelperProvider;
    this.placeProvider = placeProvider;
    this.eventTrackerProvider = eventTrackerProvider;
    this.portalProvider = portalProvider;
    this.optionsProvider = optionsProvider;
  }

  public static MembersInjector<LocationStep> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<MapHelper> mapHelperProvider, Provider<PlaceProvider> placeProvider,
      Provider<EventTracker> eventTrackerProvider, Provider<Portal> portalProvider,
      Provider<OptionsProvider> optionsProvider) {
    return new LocationStep_MembersInjector(viewModelFactoryProvider, mapHelperProvider, placeProvider, eventTrackerProvider, portalProvider, optionsProvider);
  }

  @Override
  public void injectMembers(LocationStep instance) {
    // Fields are written in declaration order with one get() per provider per call, so injecting
    // two LocationStep objects calls each provider twice. Whether both receive the same object
    // depends on how that provider is bound. A get() that throws midway leaves the earlier fields
    // set and the later ones untouched.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectMapHelper(instance, mapHelperProvider.get());
    injectPlaceProvider(instance, placeProvider.get());
    injectEventTracker(instance, eventTrackerProvider.get());
    injectPortal(instance, portalProvider.get());
    injectOptionsProvider(instance, optionsProvider.get());
  }

  public static void injectViewModelFactory(LocationStep instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  // Assigns the field directly, so mapHelper and the other target fields must not be private in
  // LocationStep; any value, null included, is stored as given.
  public static void injectMapHelper(LocationStep instance, MapHelper mapHelper) {
    instance.mapHelper = mapHelper;
  }

  // The parameter placeProvider is a PlaceProvider value, not a javax.inject.Provider; this
  // class's field with the same name is the wrapper.
  public static void injectPlaceProvider(LocationStep instance, PlaceProvider placeProvider) {
    instance.placeProvider = placeProvider;
  }

  public static void injectEventTracker(LocationStep instance, EventTracker eventTracker) {
    instance.eventTracker = eventTracker;
  }

  public static void injectPortal(LocationStep instance, Portal portal) {
    instance.portal = portal;
  }

  // Likewise, the optionsProvider parameter holds the OptionsProvider itself, while the field of
  // that name in this class wraps it in a javax.inject.Provider.
  public static void injectOptionsProvider(LocationStep instance, OptionsProvider optionsProvider) {
    instance.optionsProvider = optionsProvider;
  }
}
