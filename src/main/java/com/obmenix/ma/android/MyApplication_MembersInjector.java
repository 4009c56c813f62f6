/*
 * Fills the dependency fields of an existing MyApplication object. A component builds the injector
 * through create with one javax.inject Provider per field, and injectMembers then asks each
 * provider once for a value and writes it into the matching field through a static setter. The
 * static setters can also be called on their own, each writing a single field and leaving the
 * others as they are.
 */
package com.obmenix.ma.android;

import android.content.SharedPreferences;

import com.obmenix.ma.android.config.mappings.BuildInfo;
import com.obmenix.ma.android.rating.RatingHandler;
import com.obmenix.ma.android.service.AppBuild;

import dagger.MembersInjector;

import javax.inject.Named;
import javax.inject.Provider;

public final class MyApplication_MembersInjector implements MembersInjector<MyApplication> {
  private final Provider<RatingHandler> obmeNixRatingHandlerProvider;

  private final Provider<AppBuild> appBuildProvider;

  private final Provider<SharedPreferences> applicationPreferenceProvider;

  private final Provider<BuildInfo> buildInfoProvider;

  public MyApplication_MembersInjector(
      Provider<RatingHandler> obmeNixRatingHandlerProvider,
      Provider<AppBuild> appBuildProvider,
      Provider<SharedPreferences> applicationPreferenceProvider,
      Provider<BuildInfo> buildInfoProvider) {
    this.obmeNixRatingHandlerProvider = obmeNixRatingHandlerProvider;
    this.appBuildProvider = appBuildProvider;
    this.applicationPreferenceProvider = applicationPreferenceProvider;
    this.buildInfoProvider = buildInfoProvider;
  }

  public static MembersInjector<MyApplication> create(
      Provider<RatingHandler> obmeNixRatingHandlerProvider,
      Provider<AppBuild> appBuildProvider,
      Provider<SharedPreferences> applicationPreferenceProvider,
      Provider<BuildInfo> buildInfoProvider) {
    return new MyApplication_MembersInjector(
        obmeNixRatingHandlerProvider,
        appBuildProvider,
        applicationPreferenceProvider,
        buildInfoProvider);
  }

  /**
   * Each call draws values from the providers again, so whether the application receives shared or
   * new instances depends on how each provider is bound. Fields are set in the declared order,
   * rating handler first and build info last.
   */
  @Override
  public void injectMembers(MyApplication instance) {
    injectObmeNixRatingHandler(instance, obmeNixRatingHandlerProvider.get());
    injectAppBuild(instance, appBuildProvider.get());
    injectApplicationPreference(instance, applicationPreferenceProvider.get());
    injectBuildInfo(instance, buildInfoProvider.get());
  }

  public static void injectObmeNixRatingHandler(
      MyApplication instance, RatingHandler obmeNixRatingHandler) {
    instance.obmeNixRatingHandler = obmeNixRatingHandler;
  }

  public static void injectAppBuild(MyApplication instance, AppBuild appBuild) {
    instance.appBuild = appBuild;
  }

  /**
   * The qualifier marks which SharedPreferences binding this field takes. The setter itself writes
   * whatever value it is given, so the preferences actually stored come from the provider handed
   * to create.
   */
  @Named("application_preference")
  public static void injectApplicationPreference(
      MyApplication instance, SharedPreferences applicationPreference) {
    instance.applicationPreference = applicationPreference;
  }

  public static void injectBuildInfo(MyApplication instance, BuildInfo buildInfo) {
    instance.buildInfo = buildInfo;
  }
}
