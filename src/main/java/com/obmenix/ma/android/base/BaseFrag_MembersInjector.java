/*
 * Sets the four injected fields of a BaseFrag (bus, event tracker, Firebase Analytics and string
 * resolver) from Providers given at construction. injectMembers takes one value from each provider
 * on every call and passes it to a public static setter that assigns the field directly. The
 * snackbar helper and interaction listener are not set here; BaseFrag assigns those itself in
 * onAttach.
 */
package com.obmenix.ma.android.base;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.obmenix.ma.android.analytics.EventTracker;
import com.obmenix.ma.android.util.StringRefResolver;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseFrag_MembersInjector implements MembersInjector<BaseFrag> {
  private final Provider<Bus> busProvider;

  private final Provider<EventTracker> eventTrackerProvider;

  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  private final Provider<StringRefResolver> resolverProvider;

  public BaseFrag_MembersInjector(
      Provider<Bus> busProvider,
      Provider<EventTracker> eventTrackerProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<StringRefResolver> resolverProvider) {
    this.busProvider = busProvider;
    this.eventTrackerProvider = eventTrackerProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.resolverProvider = resolverProvider;
  }

  public static MembersInjector<BaseFrag> create(
      Provider<Bus> busProvider,
      Provider<EventTracker> eventTrackerProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<StringRefResolver> resolverProvider) {
    return new BaseFrag_MembersInjector(
        busProvider, eventTrackerProvider, firebaseAnalyticsProvider, resolverProvider);
  }

  @Override
  public void injectMembers(BaseFrag instance) {
    // All four fields must be set before the fragment resumes, since onResume uses the analytics
    // and tracker fields and the bus helpers use bus.
    injectBus(instance, busProvider.get());
    injectEventTracker(instance, eventTrackerProvider.get());
    injectFirebaseAnalytics(instance, firebaseAnalyticsProvider.get());
    injectResolver(instance, resolverProvider.get());
  }

  /**
   * Each static setter assigns one field and can also be called alone, for example to set a single
   * dependency in a test.
   */
  public static void injectBus(BaseFrag instance, Bus bus) {
    instance.bus = bus;
  }

  public static void injectEventTracker(BaseFrag instance, EventTracker eventTracker) {
    instance.eventTracker = eventTracker;
  }

  public static void injectFirebaseAnalytics(
      BaseFrag instance, FirebaseAnalytics firebaseAnalytics) {
    instance.firebaseAnalytics = firebaseAnalytics;
  }

  public static void injectResolver(BaseFrag instance, StringRefResolver resolver) {
    instance.resolver = resolver;
  }
}
