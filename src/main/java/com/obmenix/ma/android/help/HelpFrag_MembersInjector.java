/*
 * Fills HelpFrag's injected fields under Dagger's MembersInjector contract. It keeps one Provider
 * per dependency, and injectMembers asks each one for a value and assigns it. The four base-class
 * fields are set first through BaseFrag_MembersInjector's static helpers, then the
 * sharedPreferences field is set directly.
 */
package com.obmenix.ma.android.help;

import android.content.SharedPreferences;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.obmenix.ma.android.analytics.EventTracker;
import com.obmenix.ma.android.base.BaseFrag_MembersInjector;
import com.obmenix.ma.android.util.StringRefResolver;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Named;
import javax.inject.Provider;

public final class HelpFrag_MembersInjector implements MembersInjector<HelpFrag> {
  private final Provider<Bus> busProvider;

  private final Provider<EventTracker> eventTrackerProvider;

  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  private final Provider<StringRefResolver> resolverProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * The providers are only stored, not called, so nothing is resolved until injectMembers runs.
   */
  public HelpFrag_MembersInjector(Provider<Bus> busProvider,
      Provider<EventTracker> eventTrackerProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<StringRefResolver> resolverProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.busProvider = busProvider;
    this.eventTrackerProvider = eventTrackerProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.resolverProvider = resolverProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<HelpFrag> create(Provider<Bus> busProvider,
      Provider<EventTracker> eventTrackerProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<StringRefResolver> resolverProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new HelpFrag_MembersInjector(busProvider, eventTrackerProvider, firebaseAnalyticsProvider, resolverProvider, sharedPreferencesProvider);
  }

  /**
   * Every call asks each Provider again, so whether the instances are fresh or shared depends on
   * how each provider is bound, not on this class.
   */
  @Override
  public void injectMembers(HelpFrag instance) {
    BaseFrag_MembersInjector.injectBus(instance, busProvider.get());
    BaseFrag_MembersInjector.injectEventTracker(instance, eventTrackerProvider.get());
    BaseFrag_MembersInjector.injectFirebaseAnalytics(instance, firebaseAnalyticsProvider.get());
    BaseFrag_MembersInjector.injectResolver(instance, resolverProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  /**
   * The qualifier mirrors the one on the field, but the assignment does no check, so callers must
   * pass the mobile_config_options preferences themselves.
   */
  @Named("mobile_config_options")
  public static void injectSharedPreferences(HelpFrag instance,
      SharedPreferences sharedPreferences) {
    // This direct assignment needs HelpFrag.sharedPreferences to stay non-private and in this
    // package.
    instance.sharedPreferences = sharedPreferences;
  }
}
