/*
 * Supplies a NoticesFragment with its dependencies. Five providers are captured at construction,
 * and injectMembers asks each for a value and hands it on: four go to BaseFrag_MembersInjector's
 * static injectors and the last goes to injectViewModelFactory. Nothing is cached here, so every
 * injectMembers call draws values from the providers again. Whether those values are new objects
 * or shared ones depends on how each provider is bound.
 */
package com.obmenix.ma.android.notices;

import androidx.lifecycle.ViewModelProvider;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.obmenix.ma.android.analytics.EventTracker;
import com.obmenix.ma.android.base.BaseFrag_MembersInjector;
import com.obmenix.ma.android.util.StringRefResolver;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills BaseFrag's fields first, then the fragment's own viewModelFactory.
 */
public final class NoticesFragment_MembersInjector implements MembersInjector<NoticesFragment> {
  /**
   * The providers are stored as given and queried only inside injectMembers, so building the
   * injector resolves none of them.
   */
  private final Provider<Bus> busProvider;

  private final Provider<EventTracker> eventTrackerProvider;

  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  private final Provider<StringRefResolver> resolverProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public NoticesFragment_MembersInjector(Provider<Bus> busProvider,
      Provider<EventTracker> eventTrackerProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<StringRefResolver> resolverProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.busProvider = busProvider;
    this.eventTrackerProvider = eventTrackerProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.resolverProvider = resolverProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * A plain factory over the constructor. Each call returns a separate injector, and those
   * injectors share whichever provider instances were passed in.
   */
  public static MembersInjector<NoticesFragment> create(Provider<Bus> busProvider,
      Provider<EventTracker> eventTrackerProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<StringRefResolver> resolverProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new NoticesFragment_MembersInjector(busProvider, eventTrackerProvider, firebaseAnalyticsProvider, resolverProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(NoticesFragment instance) {
    // Each get() runs just before its own injection. If a provider throws, the fields injected
    // before it stay set and the rest are left untouched.
    BaseFrag_MembersInjector.injectBus(instance, busProvider.get());
    BaseFrag_MembersInjector.injectEventTracker(instance, eventTrackerProvider.get());
    BaseFrag_MembersInjector.injectFirebaseAnalytics(instance, firebaseAnalyticsProvider.get());
    BaseFrag_MembersInjector.injectResolver(instance, resolverProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Being static, this sets the field on any NoticesFragment without an injector instance. It
   * writes the field directly, so viewModelFactory must stay visible from this package.
   */
  public static void injectViewModelFactory(NoticesFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
