/*
 * Fills IssuesFragment's injected fields under Dagger's MembersInjector contract. The constructor
 * or create stores thirteen Providers, and injectMembers resolves each one once per call and
 * assigns its value. The four base-class fields are set first through BaseFrag_MembersInjector,
 * then nine fields of IssuesFragment through the static helpers below. There are two separate Bus
 * providers, one for each of those stages.
 */
package com.obmenix.ma.android.issues;

import android.content.SharedPreferences;

import androidx.lifecycle.ViewModelProvider;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.obmenix.ma.android.analytics.EventTracker;
import com.obmenix.ma.android.base.BaseFrag_MembersInjector;
import com.obmenix.ma.android.data.activity.ShareIntentService;
import com.obmenix.ma.android.login.AuthManagerHelper;
import com.obmenix.ma.android.providers.OptionsProvider;
import com.obmenix.ma.android.providers.PlaceProvider;
import com.obmenix.ma.android.service.AppBuild;
import com.obmenix.ma.android.util.StringRefResolver;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Named;
import javax.inject.Provider;

public final class IssuesFragment_MembersInjector implements MembersInjector<IssuesFragment> {
  /**
   * Feeds the base-class bus through BaseFrag_MembersInjector.injectBus.
   */
  private final Provider<Bus> busProvider;

  private final Provider<EventTracker> eventTrackerProvider;

  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  private final Provider<StringRefResolver> resolverProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * Second Bus source, feeding injectBus in this class; whether it yields the same object as
   * busProvider depends on how each is bound.
   */
  private final Provider<Bus> busProvider2;

  private final Provider<PlaceProvider> placeProvider;

  private final Provider<AuthManagerHelper> authManagerProvider;

  private final Provider<OptionsProvider> optionsProvider;

  /**
   * CrmNavigator has no import because it sits in this same package.
   */
  private final Provider<CrmNavigator> crmNavigatorProvider;

  private final Provider<ShareIntentService> shareIntentServiceProvider;

  /**
   * Must supply the preferences qualified as application_preference, matching the qualifier on
   * injectApplicationPreference.
   */
  private final Provider<SharedPreferences> applicationPreferenceProvider;

  private final Provider<AppBuild> appBuildProvider;

  /**
   * Parameter order matters here: busProvider and busProvider2 share a type, so swapping them
   * would still compile but would route each Bus to the other field.
   */
  public IssuesFragment_MembersInjector(Provider<Bus> busProvider,
      Provider<EventTracker> eventTrackerProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<StringRefResolver> resolverProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<Bus> busProvider2,
      Provider<PlaceProvider> placeProvider, Provider<AuthManagerHelper> authManagerProvider,
      Provider<OptionsProvider> optionsProvider, Provider<CrmNavigator> crmNavigatorProvider,
      Provider<ShareIntentService> shareIntentServiceProvider,
      Provider<SharedPreferences> applicationPreferenceProvider,
      Provider<AppBuild> appBuildProvider) {
    this.busProvider = busProvider;
    this.eventTrackerProvider = eventTrackerProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.resolverProvider = resolverProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.busProvider2 = busProvider2;
    this.placeProvider = placeProvider;
    this.authManagerProvider = authManagerProvider;
    this.optionsProvider = optionsProvider;
    this.crmNavigatorProvider = crmNavigatorProvider;
    this.shareIntentServiceProvider = shareIntentServiceProvider;
    this.applicationPreferenceProvider = applicationPreferenceProvider;
    this.appBuildProvider = appBuildProvider;
  }

  /**
   * Takes the same argument order, with the same Bus pairing rule, as the constructor, and only
   * wraps the providers.
   */
  public static MembersInjector<IssuesFragment> create(Provider<Bus> busProvider,
      Provider<EventTracker> eventTrackerProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<StringRefResolver> resolverProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<Bus> busProvider2,
      Provider<PlaceProvider> placeProvider, Provider<AuthManagerHelper> authManagerProvider,
      Provider<OptionsProvider> optionsProvider, Provider<CrmNavigator> crmNavigatorProvider,
      Provider<ShareIntentService> shareIntentServiceProvider,
      Provider<SharedPreferences> applicationPreferenceProvider,
      Provider<AppBuild> appBuildProvider) {
    return new IssuesFragment_MembersInjector(busProvider, eventTrackerProvider, firebaseAnalyticsProvider, resolverProvider, viewModelFactoryProvider, busProvider2, placeProvider, authManagerProvider, optionsProvider, crmNavigatorProvider, shareIntentServiceProvider, applicationPreferenceProvider, appBuildProvider);
  }

  /**
   * Base-class fields are set before the fragment's own, and every call asks each Provider again.
   */
  @Override
  public void injectMembers(IssuesFragment instance) {
    BaseFrag_MembersInjector.injectBus(instance, busProvider.get());
    BaseFrag_MembersInjector.injectEventTracker(instance, eventTrackerProvider.get());
    BaseFrag_MembersInjector.injectFirebaseAnalytics(instance, firebaseAnalyticsProvider.get());
    BaseFrag_MembersInjector.injectResolver(instance, resolverProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // Runs after BaseFrag_MembersInjector.injectBus, so if both writes land on the same field, the
    // busProvider2 value is the one kept.
    injectBus(instance, busProvider2.get());
    injectPlaceProvider(instance, placeProvider.get());
    injectAuthManager(instance, authManagerProvider.get());
    injectOptionsProvider(instance, optionsProvider.get());
    injectCrmNavigator(instance, crmNavigatorProvider.get());
    injectShareIntentService(instance, shareIntentServiceProvider.get());
    injectApplicationPreference(instance, applicationPreferenceProvider.get());
    injectAppBuild(instance, appBuildProvider.get());
  }

  /**
   * Each static helper lets one field be set without the others.
   */
  public static void injectViewModelFactory(IssuesFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * Writes whichever field named bus is visible on IssuesFragment from this package.
   */
  public static void injectBus(IssuesFragment instance, Bus bus) {
    instance.bus = bus;
  }

  public static void injectPlaceProvider(IssuesFragment instance, PlaceProvider placeProvider) {
    instance.placeProvider = placeProvider;
  }

  public static void injectAuthManager(IssuesFragment instance, AuthManagerHelper authManager) {
    instance.authManager = authManager;
  }

  public static void injectOptionsProvider(IssuesFragment instance,
      OptionsProvider optionsProvider) {
    instance.optionsProvider = optionsProvider;
  }

  public static void injectCrmNavigator(IssuesFragment instance, CrmNavigator crmNavigator) {
    instance.crmNavigator = crmNavigator;
  }

  public static void injectShareIntentService(IssuesFragment instance,
      ShareIntentService shareIntentService) {
    instance.shareIntentService = shareIntentService;
  }

  /**
   * The qualifier records which preferences belong here, but the assignment checks nothing, so the
   * caller must pass the application_preference instance.
   */
  @Named("application_preference")
  public static void injectApplicationPreference(IssuesFragment instance,
      SharedPreferences applicationPreference) {
    // Like every helper here, this is a plain field write, so the target field must stay
    // non-private and reachable from this package.
    instance.applicationPreference = applicationPreference;
  }

  public static void injectAppBuild(IssuesFragment instance, AppBuild appBuild) {
    // No helper reads another field, so the order among these nine assignments has no dependency.
    instance.appBuild = appBuild;
  }
}
