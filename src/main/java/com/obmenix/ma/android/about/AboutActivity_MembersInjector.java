/*
 * Fills the injectable fields of an AboutActivity from six providers. The constructor and create
 * only store the providers, and nothing is fetched until injectMembers runs. Each injectMembers
 * call fetches every provider once, hands five of the values to BaseActivity_MembersInjector for
 * fields AboutActivity inherits, and then sets the activity's own view model factory. Until
 * injectMembers has run on an instance, these fields stay null, so injection has to come before
 * any code that reads them.
 */
package com.obmenix.ma.android.about;

import android.content.SharedPreferences;

import androidx.lifecycle.ViewModelProvider;

import com.obmenix.ma.android.base.BaseActivity_MembersInjector;
import com.obmenix.ma.android.service.AppBuild;
import com.obmenix.ma.android.service.DisplayService;
import com.obmenix.ma.android.util.SnackbarUtil;
import com.obmenix.ma.android.util.StringRefResolver;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AboutActivity_MembersInjector implements MembersInjector<AboutActivity> {
  /**
   * All six provider fields are final and set only in the constructor, so one injector draws from
   * the same sources for every activity it fills.
   */
  private final Provider<DisplayService> displayServiceProvider;

  private final Provider<StringRefResolver> resolverProvider;

  private final Provider<SnackbarUtil> snackbarUtilProvider;

  private final Provider<SharedPreferences> applicationPreferenceProvider;

  private final Provider<AppBuild> appBuildProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public AboutActivity_MembersInjector(
      Provider<DisplayService> displayServiceProvider,
      Provider<StringRefResolver> resolverProvider,
      Provider<SnackbarUtil> snackbarUtilProvider,
      Provider<SharedPreferences> applicationPreferenceProvider,
      Provider<AppBuild> appBuildProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.displayServiceProvider = displayServiceProvider;
    this.resolverProvider = resolverProvider;
    this.snackbarUtilProvider = snackbarUtilProvider;
    this.applicationPreferenceProvider = applicationPreferenceProvider;
    this.appBuildProvider = appBuildProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Static entry point that forwards the six providers to the constructor in the same order.
   */
  public static MembersInjector<AboutActivity> create(
      Provider<DisplayService> displayServiceProvider,
      Provider<StringRefResolver> resolverProvider,
      Provider<SnackbarUtil> snackbarUtilProvider,
      Provider<SharedPreferences> applicationPreferenceProvider,
      Provider<AppBuild> appBuildProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new AboutActivity_MembersInjector(
        displayServiceProvider,
        resolverProvider,
        snackbarUtilProvider,
        applicationPreferenceProvider,
        appBuildProvider,
        viewModelFactoryProvider);
  }

  /**
   * Inherited base fields are set before the activity's own field, and every call asks each
   * provider again instead of reusing values from an earlier call.
   */
  @Override
  public void injectMembers(AboutActivity instance) {
    BaseActivity_MembersInjector.injectDisplayService(instance, displayServiceProvider.get());
    BaseActivity_MembersInjector.injectResolver(instance, resolverProvider.get());
    BaseActivity_MembersInjector.injectSnackbarUtil(instance, snackbarUtilProvider.get());
    BaseActivity_MembersInjector.injectApplicationPreference(
        instance, applicationPreferenceProvider.get());
    BaseActivity_MembersInjector.injectAppBuild(instance, appBuildProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Assigns the field directly, which compiles only while AboutActivity.viewModelFactory is
   * visible from this package.
   */
  public static void injectViewModelFactory(
      AboutActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
