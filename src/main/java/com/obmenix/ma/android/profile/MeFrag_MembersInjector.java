/*
 * Dagger MembersInjector that fills MeFrag's fields from nine providers. injectMembers first sets
 * the base fields through BaseFrag_MembersInjector (bus, event tracker, analytics, resolver), then
 * MeFrag's own fields through the static inject methods below. Each provider's get() runs once per
 * injection, so an unscoped binding yields a fresh object every time a fragment is injected. There
 * are two Bus providers: one feeds the base-class bus and the other feeds MeFrag's own bus field.
 */
package com.obmenix.ma.android.profile;

import android.content.SharedPreferences;

import androidx.lifecycle.ViewModelProvider;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.obmenix.ma.android.analytics.EventTracker;
import com.obmenix.ma.android.base.BaseFrag_MembersInjector;
import com.obmenix.ma.android.config.mappings.BuildInfo;
import com.obmenix.ma.android.login.AuthManagerHelper;
import com.obmenix.ma.android.util.StringRefResolver;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Named;
import javax.inject.Provider;

public final class MeFrag_MembersInjector implements MembersInjector<MeFrag> {
  private final Provider<Bus> busProvider;

  private final Provider<EventTracker> eventTrackerProvider;

  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  private final Provider<StringRefResolver> resolverProvider;

  /**
   * Feeds MeFrag's own bus field, separate from busProvider, which feeds the base-class field.
   */
  private final Provider<Bus> busProvider2;

  private final Provider<AuthManagerHelper> authManagerProvider;

  private final Provider<BuildInfo> buildInfoProvider;

  private final Provider<SharedPreferences> applicationPreferenceProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public MeFrag_MembersInjector(
      Provider<Bus> busProvider,
      Provider<EventTracker> eventTrackerProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<StringRefResolver> resolverProvider,
      Provider<Bus> busProvider2,
      Provider<AuthManagerHelper> authManagerProvider,
      Provider<BuildInfo> buildInfoProvider,
      Provider<SharedPreferences> applicationPreferenceProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.busProvider = busProvider;
    this.eventTrackerProvider = eventTrackerProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.resolverProvider = resolverProvider;
    this.busProvider2 = busProvider2;
    this.authManagerProvider = authManagerProvider;
    this.buildInfoProvider = buildInfoProvider;
    this.applicationPreferenceProvider = applicationPreferenceProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Takes its arguments in the same order as the constructor. Several of them share a type, so
   * swapping busProvider and busProvider2 would still compile but would cross the two bus fields.
   */
  public static MembersInjector<MeFrag> create(
      Provider<Bus> busProvider,
      Provider<EventTracker> eventTrackerProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<StringRefResolver> resolverProvider,
      Provider<Bus> busProvider2,
      Provider<AuthManagerHelper> authManagerProvider,
      Provider<BuildInfo> buildInfoProvider,
      Provider<SharedPreferences> applicationPreferenceProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new MeFrag_MembersInjector(
        busProvider,
        eventTrackerProvider,
        firebaseAnalyticsProvider,
        resolverProvider,
        busProvider2,
        authManagerProvider,
        buildInfoProvider,
        applicationPreferenceProvider,
        viewModelFactoryProvider);
  }

  /**
   * Base-class fields are set before subclass fields, so MeFrag's own injected values are written
   * last.
   */
  @Override
  public void injectMembers(MeFrag instance) {
    BaseFrag_MembersInjector.injectBus(instance, busProvider.get());
    BaseFrag_MembersInjector.injectEventTracker(instance, eventTrackerProvider.get());
    BaseFrag_MembersInjector.injectFirebaseAnalytics(instance, firebaseAnalyticsProvider.get());
    BaseFrag_MembersInjector.injectResolver(instance, resolverProvider.get());
    // This is this class's static injectBus, which writes MeFrag's field, not the
    // BaseFrag_MembersInjector one called above.
    injectBus(instance, busProvider2.get());
    injectAuthManager(instance, authManagerProvider.get());
    injectBuildInfo(instance, buildInfoProvider.get());
    injectApplicationPreference(instance, applicationPreferenceProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Each static injector writes a non-private MeFrag field directly. It can be called with any
   * instance and value, with no provider involved.
   */
  public static void injectBus(MeFrag instance, Bus bus) {
    instance.bus = bus;
  }

  public static void injectAuthManager(MeFrag instance, AuthManagerHelper authManager) {
    instance.authManager = authManager;
  }

  public static void injectBuildInfo(MeFrag instance, BuildInfo buildInfo) {
    instance.buildInfo = buildInfo;
  }

  @Named("application_preference")
  public static void injectApplicationPreference(MeFrag instance,
      SharedPreferences applicationPreference) {
    instance.applicationPreference = applicationPreference;
  }

  public static void injectViewModelFactory(MeFrag instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
