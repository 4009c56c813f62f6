/*
 * Fills a BootActivity's injected fields from eight providers. The constructor and create only
 * store the providers, so no value is fetched until injectMembers runs. injectMembers asks each
 * provider for a value and passes the first five values to the base activity's static injectors.
 * It then sets the activity's own presenter, push token manager and splash delay through the
 * static methods below. Those static methods can also be called on their own to set a single
 * field.
 */
package com.obmenix.ma.android.boot.presentation;

import android.content.SharedPreferences;

import com.obmenix.ma.android.base.BaseActivity_MembersInjector;
import com.obmenix.ma.android.pushNotification.PushTokenManager;
import com.obmenix.ma.android.service.AppBuild;
import com.obmenix.ma.android.service.DisplayService;
import com.obmenix.ma.android.util.SnackbarUtil;
import com.obmenix.ma.android.util.StringRefResolver;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BootActivity_MembersInjector implements MembersInjector<BootActivity> {
  private final Provider<DisplayService> displayServiceProvider;

  private final Provider<StringRefResolver> resolverProvider;

  private final Provider<SnackbarUtil> snackbarUtilProvider;

  private final Provider<SharedPreferences> applicationPreferenceProvider;

  private final Provider<AppBuild> appBuildProvider;

  private final Provider<BootPresenter> presenterProvider;

  private final Provider<PushTokenManager> pushTokenManagerProvider;

  /**
   * The delay arrives boxed as a Long but is stored as a primitive long, so a null from this
   * provider would throw a NullPointerException on unboxing during injectMembers.
   */
  private final Provider<Long> splashDelayProvider;

  public BootActivity_MembersInjector(
      Provider<DisplayService> displayServiceProvider,
      Provider<StringRefResolver> resolverProvider,
      Provider<SnackbarUtil> snackbarUtilProvider,
      Provider<SharedPreferences> applicationPreferenceProvider,
      Provider<AppBuild> appBuildProvider,
      Provider<BootPresenter> presenterProvider,
      Provider<PushTokenManager> pushTokenManagerProvider,
      Provider<Long> splashDelayProvider) {
    this.displayServiceProvider = displayServiceProvider;
    this.resolverProvider = resolverProvider;
    this.snackbarUtilProvider = snackbarUtilProvider;
    this.applicationPreferenceProvider = applicationPreferenceProvider;
    this.appBuildProvider = appBuildProvider;
    this.presenterProvider = presenterProvider;
    this.pushTokenManagerProvider = pushTokenManagerProvider;
    this.splashDelayProvider = splashDelayProvider;
  }

  /**
   * Equivalent to the constructor, with the same argument order; swapping two providers of the
   * same type would compile but feed the wrong field.
   */
  public static MembersInjector<BootActivity> create(
      Provider<DisplayService> displayServiceProvider,
      Provider<StringRefResolver> resolverProvider,
      Provider<SnackbarUtil> snackbarUtilProvider,
      Provider<SharedPreferences> applicationPreferenceProvider,
      Provider<AppBuild> appBuildProvider,
      Provider<BootPresenter> presenterProvider,
      Provider<PushTokenManager> pushTokenManagerProvider,
      Provider<Long> splashDelayProvider) {
    return new BootActivity_MembersInjector(
        displayServiceProvider,
        resolverProvider,
        snackbarUtilProvider,
        applicationPreferenceProvider,
        appBuildProvider,
        presenterProvider,
        pushTokenManagerProvider,
        splashDelayProvider);
  }

  @Override
  public void injectMembers(BootActivity instance) {
    // Each get() runs once per injectMembers call, so injecting two activities asks every provider
    // twice.
    BaseActivity_MembersInjector.injectDisplayService(instance, displayServiceProvider.get());
    BaseActivity_MembersInjector.injectResolver(instance, resolverProvider.get());
    BaseActivity_MembersInjector.injectSnackbarUtil(instance, snackbarUtilProvider.get());
    BaseActivity_MembersInjector.injectApplicationPreference(
        instance, applicationPreferenceProvider.get());
    BaseActivity_MembersInjector.injectAppBuild(instance, appBuildProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectPushTokenManager(instance, pushTokenManagerProvider.get());
    injectSplashDelay(instance, splashDelayProvider.get());
  }

  /**
   * Assigns the field directly without a null check, so the field must be reachable from this
   * package.
   */
  public static void injectPresenter(BootActivity instance, BootPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectPushTokenManager(BootActivity instance, PushTokenManager pushTokenManager) {
    instance.pushTokenManager = pushTokenManager;
  }

  /**
   * Takes a primitive long; the Long from the provider is unboxed at the call in injectMembers.
   */
  public static void injectSplashDelay(BootActivity instance, long splashDelay) {
    instance.splashDelay = splashDelay;
  }
}
