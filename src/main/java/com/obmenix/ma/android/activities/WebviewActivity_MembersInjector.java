/*
 * Dagger member injector that sets WebviewActivity's package-visible appBuild field. injectMembers
 * takes a value from the provider on each call and passes it to the static injectAppBuild, which
 * can also set a given instance directly.
 */
package com.obmenix.ma.android.activities;

import com.obmenix.ma.android.service.AppBuild;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebviewActivity_MembersInjector implements MembersInjector<WebviewActivity> {
  private final Provider<AppBuild> appBuildProvider;

  public WebviewActivity_MembersInjector(Provider<AppBuild> appBuildProvider) {
    this.appBuildProvider = appBuildProvider;
  }

  public static MembersInjector<WebviewActivity> create(Provider<AppBuild> appBuildProvider) {
    return new WebviewActivity_MembersInjector(appBuildProvider);
  }

  @Override
  public void injectMembers(WebviewActivity instance) {
    injectAppBuild(instance, appBuildProvider.get());
  }

  public static void injectAppBuild(WebviewActivity instance, AppBuild appBuild) {
    instance.appBuild = appBuild;
  }
}
