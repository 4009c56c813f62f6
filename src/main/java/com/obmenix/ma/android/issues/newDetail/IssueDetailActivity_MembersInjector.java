/*
 * Fills the dependency fields of an IssueDetailActivity, both those declared for BaseActivity and
 * those specific to the detail screen. The injector is built with twelve Providers and resolves
 * each one inside injectMembers. It first calls the static setters on BaseActivity_MembersInjector
 * for the inherited fields, then its own static setters for the activity's fields. Each static
 * setter writes one field directly, so those fields must be visible in their package. AppBuild is
 * supplied twice: one Provider feeds the BaseActivity setter and the other feeds this class's own
 * setter.
 */
package com.obmenix.ma.android.issues.newDetail;

import android.content.SharedPreferences;

import androidx.lifecycle.ViewModelProvider;

import com.obmenix.ma.android.analytics.EventTracker;
import com.obmenix.ma.android.base.BaseActivity_MembersInjector;
import com.obmenix.ma.android.config.mappings.BuildInfo;
import com.obmenix.ma.android.data.activity.ShareIntentService;
import com.obmenix.ma.android.issues.CrmNavigator;
import com.obmenix.ma.android.objects.StatusMap;
import com.obmenix.ma.android.service.AppBuild;
import com.obmenix.ma.android.service.DisplayService;
import com.obmenix.ma.android.util.SnackbarUtil;
import com.obmenix.ma.android.util.StringRefResolver;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IssueDetailActivity_MembersInjector implements MembersInjector<IssueDetailActivity> {
  private final Provider<DisplayService> displayServiceProvider;

  private final Provider<StringRefResolver> resolverProvider;

  private final Provider<SnackbarUtil> snackbarUtilProvider;

  private final Provider<SharedPreferences> applicationPreferenceProvider;

  private final Provider<AppBuild> appBuildProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<CrmNavigator> crmNavigatorProvider;

  private final Provider<ShareIntentService> shareIntentServiceProvider;

  private final Provider<EventTracker> eventTrackerProvider;

  private final Provider<StatusMap> statusMapProvider;

  /**
   * This is a second AppBuild source, separate from appBuildProvider; it goes only to
   * injectAppBuild on this class, and the bindings decide whether both resolve to the same object.
   */
  private final Provider<AppBuild> appBuildProvider2;

  private final Provider<BuildInfo> buildInfoProvider;

  /**
   * Arguments are matched by position, and two parameters share the type Provider<AppBuild>, so
   * swapping appBuildProvider and appBuildProvider2 would still compile but would route each value
   * to the other field.
   */
  public IssueDetailActivity_MembersInjector(
      Provider<DisplayService> displayServiceProvider,
      Provider<StringRefResolver> resolverProvider,
      Provider<SnackbarUtil> snackbarUtilProvider,
      Provider<SharedPreferences> applicationPreferenceProvider,
      Provider<AppBuild> appBuildProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<CrmNavigator> crmNavigatorProvider,
      Provider<ShareIntentService> shareIntentServiceProvider,
      Provider<EventTracker> eventTrackerProvider,
      Provider<StatusMap> statusMapProvider,
      Provider<AppBuild> appBuildProvider2,
      Provider<BuildInfo> buildInfoProvider) {
    this.displayServiceProvider = displayServiceProvider;
    this.resolverProvider = resolverProvider;
    this.snackbarUtilProvider = snackbarUtilProvider;
    this.applicationPreferenceProvider = applicationPreferenceProvider;
    this.appBuildProvider = appBuildProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.crmNavigatorProvider = crmNavigatorProvider;
    this.shareIntentServiceProvider = shareIntentServiceProvider;
    this.eventTrackerProvider = eventTrackerProvider;
    this.statusMapProvider = statusMapProvider;
    this.appBuildProvider2 = appBuildProvider2;
    this.buildInfoProvider = buildInfoProvider;
  }

  /**
   * Takes the same positional parameters as the constructor and forwards them in the same order,
   * so both signatures must change together.
   */
  public static MembersInjector<IssueDetailActivity> create(
      Provider<DisplayService> displayServiceProvider,
      Provider<StringRefResolver> resolverProvider,
      Provider<SnackbarUtil> snackbarUtilProvider,
      Provider<SharedPreferences> applicationPreferenceProvider,
      Provider<AppBuild> appBuildProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<CrmNavigator> crmNavigatorProvider,
      Provider<ShareIntentService> shareIntentServiceProvider,
      Provider<EventTracker> eventTrackerProvider,
      Provider<StatusMap> statusMapProvider,
      Provider<AppBuild> appBuildProvider2,
      Provider<BuildInfo> buildInfoProvider) {
    return new IssueDetailActivity_MembersInjector(displayServiceProvider, resolverProvider, snackbarUtilProvider, applicationPreferenceProvider, appBuildProvider, viewModelFactoryProvider, crmNavigatorProvider, shareIntentServiceProvider, eventTrackerProvider, statusMapProvider, appBuildProvider2, buildInfoProvider);
  }

  /**
   * Inherited fields are set before the activity's own, and each Provider is resolved once per
   * call, so a second injection into the same activity overwrites every field with newly fetched
   * values.
   */
  @Override
  public void injectMembers(IssueDetailActivity instance) {
    // These setters are static on BaseActivity_MembersInjector, so this injector can fill the
    // inherited fields without creating a base injector.
    BaseActivity_MembersInjector.injectDisplayService(instance, displayServiceProvider.get());
    BaseActivity_MembersInjector.injectResolver(instance, resolverProvider.get());
    BaseActivity_MembersInjector.injectSnackbarUtil(instance, snackbarUtilProvider.get());
    BaseActivity_MembersInjector.injectApplicationPreference(instance, applicationPreferenceProvider.get());
    // The value from appBuildProvider goes to BaseActivity's setter, while appBuildProvider2
    // supplies the later injectAppBuild call on this class.
    BaseActivity_MembersInjector.injectAppBuild(instance, appBuildProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectCrmNavigator(instance, crmNavigatorProvider.get());
    injectShareIntentService(instance, shareIntentServiceProvider.get());
    injectEventTracker(instance, eventTrackerProvider.get());
    injectStatusMap(instance, statusMapProvider.get());
    // This runs after the base setter, so if both setters write the same field, the value from
    // appBuildProvider2 is the one that remains.
    injectAppBuild(instance, appBuildProvider2.get());
    injectBuildInfo(instance, buildInfoProvider.get());
  }

  /**
   * Each static setter here writes one field without checks; null is stored as is, and these
   * setters can also be called directly with values already resolved.
   */
  public static void injectViewModelFactory(IssueDetailActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectCrmNavigator(IssueDetailActivity instance, CrmNavigator crmNavigator) {
    instance.crmNavigator = crmNavigator;
  }

  public static void injectShareIntentService(IssueDetailActivity instance,
      ShareIntentService shareIntentService) {
    instance.shareIntentService = shareIntentService;
  }

  public static void injectEventTracker(IssueDetailActivity instance, EventTracker eventTracker) {
    instance.eventTracker = eventTracker;
  }

  public static void injectStatusMap(IssueDetailActivity instance, StatusMap statusMap) {
    instance.statusMap = statusMap;
  }

  public static void injectAppBuild(IssueDetailActivity instance, AppBuild appBuild) {
    instance.appBuild = appBuild;
  }

  public static void injectBuildInfo(IssueDetailActivity instance, BuildInfo buildInfo) {
    instance.buildInfo = buildInfo;
  }
}
