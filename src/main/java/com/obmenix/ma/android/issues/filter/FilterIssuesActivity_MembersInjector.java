/*
 * Fills the fields of a FilterIssuesActivity through Dagger's MembersInjector contract. Seven
 * providers are kept. Five of them feed fields declared by the base activity and are written
 * through BaseActivity_MembersInjector's static setters. The other two, an EventTracker and a
 * ViewModelProvider.Factory, go through this class's own setters. injectMembers writes the
 * base-activity fields first, then the activity's own fields, and pulls one value from each
 * provider per call.
 */
package com.obmenix.ma.android.issues.filter;

import android.content.SharedPreferences;

import androidx.lifecycle.ViewModelProvider;

import com.obmenix.ma.android.analytics.EventTracker;
import com.obmenix.ma.android.base.BaseActivity_MembersInjector;
import com.obmenix.ma.android.service.AppBuild;
import com.obmenix.ma.android.service.DisplayService;
import com.obmenix.ma.android.util.SnackbarUtil;
import com.obmenix.ma.android.util.StringRefResolver;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds one provider per injected field; the last two serve fields that belong to
 * FilterIssuesActivity itself rather than to its base activity.
 */
public final class FilterIssuesActivity_MembersInjector implements MembersInjector<FilterIssuesActivity> {
  private final Provider<DisplayService> displayServiceProvider;

  private final Provider<StringRefResolver> resolverProvider;

  private final Provider<SnackbarUtil> snackbarUtilProvider;

  private final Provider<SharedPreferences> applicationPreferenceProvider;

  private final Provider<AppBuild> appBuildProvider;

  private final Provider<EventTracker> eventTrackerProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * All seven providers are stored as given; no provider is checked for null, so a null one only
   * fails when injectMembers calls get on it.
   */
  public FilterIssuesActivity_MembersInjector(Provider<DisplayService> displayServiceProvider,
      Provider<StringRefResolver> resolverProvider, Provider<SnackbarUtil> snackbarUtilProvider,
      Provider<SharedPreferences> applicationPreferenceProvider,
      Provider<AppBuild> appBuildProvider, Provider<EventTracker> eventTrackerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.displayServiceProvider = displayServiceProvider;
    this.resolverProvider = resolverProvider;
    this.snackbarUtilProvider = snackbarUtilProvider;
    this.applicationPreferenceProvider = applicationPreferenceProvider;
    this.appBuildProvider = appBuildProvider;
    this.eventTrackerProvider = eventTrackerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<FilterIssuesActivity> create(
      Provider<DisplayService> displayServiceProvider, Provider<StringRefResolver> resolverProvider,
      Provider<SnackbarUtil> snackbarUtilProvider,
      Provider<SharedPreferences> applicationPreferenceProvider,
      Provider<AppBuild> appBuildProvider, Provider<EventTracker> eventTrackerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    // Passes the providers in constructor order; swapping two with the same type would compile but
    // inject the wrong values.
    return new FilterIssuesActivity_MembersInjector(displayServiceProvider, resolverProvider, snackbarUtilProvider, applicationPreferenceProvider, appBuildProvider, eventTrackerProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(FilterIssuesActivity instance) {
    // The inherited fields are set through the base activity's static setters, so this injector
    // does not need direct access to them and stays in step with how BaseActivity is injected
    // elsewhere.
    BaseActivity_MembersInjector.injectDisplayService(instance, displayServiceProvider.get());
    BaseActivity_MembersInjector.injectResolver(instance, resolverProvider.get());
    BaseActivity_MembersInjector.injectSnackbarUtil(instance, snackbarUtilProvider.get());
    BaseActivity_MembersInjector.injectApplicationPreference(instance, applicationPreferenceProvider.get());
    BaseActivity_MembersInjector.injectAppBuild(instance, appBuildProvider.get());
    // Runs after the inherited fields are set, so by the time injectMembers returns, every field
    // of both classes holds a value from its provider.
    injectEventTracker(instance, eventTrackerProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Direct field write, usable on its own to swap the tracker, for example with a test double,
   * without running the other six setters.
   */
  public static void injectEventTracker(FilterIssuesActivity instance,
      EventTracker eventTracker) {
    instance.eventTracker = eventTracker;
  }

  /**
   * Same pattern for the factory the activity uses to obtain its view models.
   */
  public static void injectViewModelFactory(FilterIssuesActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
