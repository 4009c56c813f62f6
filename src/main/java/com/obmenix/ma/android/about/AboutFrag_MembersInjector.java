/*
 * Fills the injectable fields of an AboutFrag from ten providers that are held as final fields
 * from construction. Each injectMembers call fetches every provider once. The bus, event tracker,
 * analytics and string resolver go through BaseFrag_MembersInjector into fields the fragment
 * inherits. The other six, including the location adapter, build info, preferences and view model
 * factory, are written straight into AboutFrag by the static setters in this class, which can also
 * be called alone to set one field.
 */
package com.obmenix.ma.android.about;

import android.content.SharedPreferences;

import androidx.lifecycle.ViewModelProvider;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.obmenix.ma.android.analytics.EventTracker;
import com.obmenix.ma.android.base.BaseFrag_MembersInjector;
import com.obmenix.ma.android.config.mappings.BuildInfo;
import com.obmenix.ma.android.location.LocationProviderAdapter;
import com.obmenix.ma.android.providers.OptionsProvider;
import com.obmenix.ma.android.service.AppBuild;
import com.obmenix.ma.android.util.StringRefResolver;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Named;
import javax.inject.Provider;

public final class AboutFrag_MembersInjector implements MembersInjector<AboutFrag> {
  /**
   * All ten provider fields are final and assigned only by the constructor.
   */
  private final Provider<Bus> busProvider;

  private final Provider<EventTracker> eventTrackerProvider;

  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  private final Provider<StringRefResolver> resolverProvider;

  private final Provider<LocationProviderAdapter> mLocationAdapterProvider;

  private final Provider<BuildInfo> buildInfoProvider;

  private final Provider<SharedPreferences> applicationPreferenceProvider;

  private final Provider<AppBuild> appBuildProvider;

  private final Provider<OptionsProvider> optionsProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public AboutFrag_MembersInjector(
      Provider<Bus> busProvider,
      Provider<EventTracker> eventTrackerProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<StringRefResolver> resolverProvider,
      Provider<LocationProviderAdapter> mLocationAdapterProvider,
      Provider<BuildInfo> buildInfoProvider,
      Provider<SharedPreferences> applicationPreferenceProvider,
      Provider<AppBuild> appBuildProvider,
      Provider<OptionsProvider> optionsProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.busProvider = busProvider;
    this.eventTrackerProvider = eventTrackerProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.resolverProvider = resolverProvider;
    this.mLocationAdapterProvider = mLocationAdapterProvider;
    this.buildInfoProvider = buildInfoProvider;
    this.applicationPreferenceProvider = applicationPreferenceProvider;
    this.appBuildProvider = appBuildProvider;
    this.optionsProvider = optionsProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Static factory that wraps the constructor, passing the same ten providers in the same order.
   */
  public static MembersInjector<AboutFrag> create(
      Provider<Bus> busProvider,
      Provider<EventTracker> eventTrackerProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<StringRefResolver> resolverProvider,
      Provider<LocationProviderAdapter> mLocationAdapterProvider,
      Provider<BuildInfo> buildInfoProvider,
      Provider<SharedPreferences> applicationPreferenceProvider,
      Provider<AppBuild> appBuildProvider,
      Provider<OptionsProvider> optionsProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new AboutFrag_MembersInjector(
        busProvider,
        eventTrackerProvider,
        firebaseAnalyticsProvider,
        resolverProvider,
        mLocationAdapterProvider,
        buildInfoProvider,
        applicationPreferenceProvider,
        appBuildProvider,
        optionsProvider,
        viewModelFactoryProvider);
  }

  /**
   * Four values go through the base injector and six are set here. Unlike the activity injector,
   * which routes applicationPreference and appBuild through its base injector, this one sets those
   * two directly on AboutFrag.
   */
  @Override
  public void injectMembers(AboutFrag instance) {
    BaseFrag_MembersInjector.injectBus(instance, busProvider.get());
    BaseFrag_MembersInjector.injectEventTracker(instance, eventTrackerProvider.get());
    BaseFrag_MembersInjector.injectFirebaseAnalytics(instance, firebaseAnalyticsProvider.get());
    BaseFrag_MembersInjector.injectResolver(instance, resolverProvider.get());
    injectMLocationAdapter(instance, mLocationAdapterProvider.get());
    injectBuildInfo(instance, buildInfoProvider.get());
    injectApplicationPreference(instance, applicationPreferenceProvider.get());
    injectAppBuild(instance, appBuildProvider.get());
    injectOptionsProvider(instance, optionsProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Writes the field directly, so mLocationAdapter must stay visible to this package; the same
   * holds for every setter after it.
   */
  public static void injectMLocationAdapter(AboutFrag instance,
      LocationProviderAdapter mLocationAdapter) {
    instance.mLocationAdapter = mLocationAdapter;
  }

  public static void injectBuildInfo(AboutFrag instance, BuildInfo buildInfo) {
    instance.buildInfo = buildInfo;
  }

  @Named("application_preference")
  public static void injectApplicationPreference(AboutFrag instance,
      SharedPreferences applicationPreference) {
    instance.applicationPreference = applicationPreference;
  }

  public static void injectAppBuild(AboutFrag instance, AppBuild appBuild) {
    instance.appBuild = appBuild;
  }

  public static void injectOptionsProvider(AboutFrag instance, OptionsProvider optionsProvider) {
    instance.optionsProvider = optionsProvider;
  }

  public static void injectViewModelFactory(AboutFrag instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
