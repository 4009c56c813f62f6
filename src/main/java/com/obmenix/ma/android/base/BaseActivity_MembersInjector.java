/*
 * Fills the five injected fields of a BaseActivity (display service, string resolver, snackbar
 * helper, named application preferences and build info) from Providers kept since construction.
 * injectMembers takes one value from each provider and passes it to a matching public static
 * setter, which assigns the field directly. Each setter can also be called on its own for a single
 * field.
 */
package com.obmenix.ma.android.base;

import android.content.SharedPreferences;

import com.obmenix.ma.android.service.AppBuild;
import com.obmenix.ma.android.service.DisplayService;
import com.obmenix.ma.android.util.SnackbarUtil;
import com.obmenix.ma.android.util.StringRefResolver;

import dagger.MembersInjector;

import javax.inject.Named;
import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<DisplayService> displayServiceProvider;

  private final Provider<StringRefResolver> resolverProvider;

  private final Provider<SnackbarUtil> snackbarUtilProvider;

  private final Provider<SharedPreferences> applicationPreferenceProvider;

  private final Provider<AppBuild> appBuildProvider;

  public BaseActivity_MembersInjector(
      Provider<DisplayService> displayServiceProvider,
      Provider<StringRefResolver> resolverProvider,
      Provider<SnackbarUtil> snackbarUtilProvider,
      Provider<SharedPreferences> applicationPreferenceProvider,
      Provider<AppBuild> appBuildProvider) {
    this.displayServiceProvider = displayServiceProvider;
    this.resolverProvider = resolverProvider;
    this.snackbarUtilProvider = snackbarUtilProvider;
    this.applicationPreferenceProvider = applicationPreferenceProvider;
    this.appBuildProvider = appBuildProvider;
  }

  public static MembersInjector<BaseActivity> create(
      Provider<DisplayService> displayServiceProvider,
      Provider<StringRefResolver> resolverProvider,
      Provider<SnackbarUtil> snackbarUtilProvider,
      Provider<SharedPreferences> applicationPreferenceProvider,
      Provider<AppBuild> appBuildProvider) {
    return new BaseActivity_MembersInjector(
        displayServiceProvider,
        resolverProvider,
        snackbarUtilProvider,
        applicationPreferenceProvider,
        appBuildProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // Each call runs get() on all five providers, so unscoped bindings give every activity its own
    // objects. Injection has to run before onResume, which reads appBuild.
    injectDisplayService(instance, displayServiceProvider.get());
    injectResolver(instance, resolverProvider.get());
    injectSnackbarUtil(instance, snackbarUtilProvider.get());
    injectApplicationPreference(instance, applicationPreferenceProvider.get());
    injectAppBuild(instance, appBuildProvider.get());
  }

  public static void injectDisplayService(BaseActivity instance, DisplayService displayService) {
    instance.displayService = displayService;
  }

  public static void injectResolver(BaseActivity instance, StringRefResolver resolver) {
    instance.resolver = resolver;
  }

  public static void injectSnackbarUtil(BaseActivity instance, SnackbarUtil snackbarUtil) {
    instance.snackbarUtil = snackbarUtil;
  }

  /**
   * The qualifier matches the field's, so the preferences come from the binding named
   * application_preference and not from some other SharedPreferences binding.
   */
  @Named("application_preference")
  public static void injectApplicationPreference(
      BaseActivity instance, SharedPreferences applicationPreference) {
    instance.applicationPreference = applicationPreference;
  }

  public static void injectAppBuild(BaseActivity instance, AppBuild appBuild) {
    instance.appBuild = appBuild;
  }
}
