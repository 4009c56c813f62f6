/*
 * Fills the dependencies of a ReportActivity in two stages. Five fields it shares with
 * BaseActivity are set through BaseActivity_MembersInjector's static setters, and then four of its
 * own are set through the setters here. Nine Dagger providers are kept from construction, and each
 * injectMembers call asks each one for exactly one value. A new field in BaseActivity stays unset
 * here unless injectMembers gains a matching call.
 */
package com.obmenix.ma.android.report;

import android.content.SharedPreferences;

import androidx.lifecycle.ViewModelProvider;

import com.obmenix.ma.android.analytics.EventTracker;
import com.obmenix.ma.android.base.BaseActivity_MembersInjector;
import com.obmenix.ma.android.config.mappings.BuildInfo;
import com.obmenix.ma.android.providers.OptionsProvider;
import com.obmenix.ma.android.service.AppBuild;
import com.obmenix.ma.android.service.DisplayService;
import com.obmenix.ma.android.util.SnackbarUtil;
import com.obmenix.ma.android.util.StringRefResolver;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ReportActivity_MembersInjector implements MembersInjector<ReportActivity> {
  // The first five providers feed base-class fields; the last four feed fields declared for
  // ReportActivity.
  private final Provider<DisplayService> displayServiceProvider;

  private final Provider<StringRefResolver> resolverProvider;

  private final Provider<SnackbarUtil> snackbarUtilProvider;

  // Supplies the SharedPreferences handed to BaseActivity as its application preference.
  private final Provider<SharedPreferences> applicationPreferenceProvider;

  private final Provider<AppBuild> appBuildProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<EventTracker> eventTrackerProvider;

  private final Provider<OptionsProvider> optionsProvider;

  private final Provider<BuildInfo> buildInfoProvider;

  // Parameter order matches field order; the constructor only stores the providers and fetches
  // nothing.
  public ReportActivity_MembersInjector(Provider<DisplayService> displayServiceProvider,
      Provider<StringRefResolver> resolverProvider, Provider<SnackbarUtil> snackbarUtilProvider,
      Provider<SharedPreferences> applicationPreferenceProvider,
      Provider<AppBuild> appBuildProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<EventTracker> eventTrackerProvider, Provider<OptionsProvider> optionsProvider,
      Provider<BuildInfo> buildInfoProvider) {
    this.displayServiceProvider = displayServiceProvider;
    this.resolverProvider = resolverProvider;
    this.snackbarUtilProvider = snackbarUtilProvider;
    this.applicationPreferenceProvider = applicationPreferenceProvider;
    this.appBuildProvider = appBuildProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.eventTrackerProvider = eventTrackerProvider;
    this.optionsProvider = optionsProvider;
    this.buildInfoProvider = buildInfoProvider;
  }

  public static MembersInjector<ReportActivity> create(
      Provider<DisplayService> displayServiceProvider,
      Provider<StringRefResolver> resolverProvider, Provider<SnackbarUtil> snackbarUtilProvider,
      Provider<SharedPreferences> applicationPreferenceProvider,
      Provider<AppBuild> appBuildProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<EventTracker> eventTrackerProvider, Provider<OptionsProvider> optionsProvider,
      Provider<BuildInfo> buildInfoProvider) {
    return new ReportActivity_MembersInjector(displayServiceProvider, resolverProvider, snackbarUtilProvider, applicationPreferenceProvider, appBuildProvider, viewModelFactoryProvider, eventTrackerProvider, optionsProvider, buildInfoProvider);
  }

  @Override
  public void injectMembers(ReportActivity instance) {
    // Base-class fields are set before the activity's own, so the display service, resolver,
    // snackbar helper, preferences and build object are already in place when viewModelFactory is
    // written. A get() that throws midway leaves the earlier fields set and the rest unset.
    BaseActivity_MembersInjector.injectDisplayService(instance, displayServiceProvider.get());
    BaseActivity_MembersInjector.injectResolver(instance, resolverProvider.get());
    BaseActivity_MembersInjector.injectSnackbarUtil(instance, snackbarUtilProvider.get());
    BaseActivity_MembersInjector.injectApplicationPreference(instance, applicationPreferenceProvider.get());
    BaseActivity_MembersInjector.injectAppBuild(instance, appBuildProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectEventTracker(instance, eventTrackerProvider.get());
    injectOptionsProvider(instance, optionsProvider.get());
    injectBuildInfo(instance, buildInfoProvider.get());
  }

  public static void injectViewModelFactory(ReportActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectEventTracker(ReportActivity instance, EventTracker eventTracker) {
    instance.eventTracker = eventTracker;
  }

  // Here optionsProvider is the OptionsProvider value itself, while this class's field of the same
  // name is the javax.inject.Provider that wraps it.
  public static void injectOptionsProvider(ReportActivity instance,
      OptionsProvider optionsProvider) {
    instance.optionsProvider = optionsProvider;
  }

  // Like the other setters, this assigns directly with no null check, so buildInfo must be
  // reachable from this package.
  public static void injectBuildInfo(ReportActivity instance, BuildInfo buildInfo) {
    instance.buildInfo = buildInfo;
  }
}
