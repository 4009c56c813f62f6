/*
 * Exposes AuthModule's OAuthStateService provider as a Factory. get() resolves eight dependencies:
 * Context, BuildInfo, AppBuild, a base URL, three client-id strings and an
 * OAuthStateServiceForwarder. It then passes them to the module in that order. The test, prod and
 * int client ids match the @Named strings provided by ApplicationModule, which read them from
 * string resources.
 */
package com.obmenix.ma.android.dagger.common.modules;

import android.content.Context;

import com.obmenix.ma.android.config.mappings.BuildInfo;
import com.obmenix.ma.android.forwarder.OAuthStateServiceForwarder;
import com.obmenix.ma.android.service.AppBuild;
import com.obmenix.ma.android.service.OAuthStateService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthModule_ProvideOAuthStateService$core_hudsonohReleaseFactory implements Factory<OAuthStateService> {
  private final AuthModule module;

  private final Provider<Context> contextProvider;

  private final Provider<BuildInfo> buildInfoProvider;

  private final Provider<AppBuild> appBuildProvider;

  private final Provider<String> baseUrlProvider;

  /**
   * This field, prodClientIdProvider and intClientIdProvider are all Provider<String>. Only their
   * position in the constructor and create tells them apart, so a swap compiles but passes the
   * wrong id.
   */
  private final Provider<String> testClientIdProvider;

  private final Provider<String> prodClientIdProvider;

  private final Provider<String> intClientIdProvider;

  /**
   * Supplied by another binding and forwarded unchanged to the module method.
   */
  private final Provider<OAuthStateServiceForwarder> oAuthStateServiceForwarderProvider;

  public AuthModule_ProvideOAuthStateService$core_hudsonohReleaseFactory(
      AuthModule module,
      Provider<Context> contextProvider,
      Provider<BuildInfo> buildInfoProvider,
      Provider<AppBuild> appBuildProvider,
      Provider<String> baseUrlProvider,
      Provider<String> testClientIdProvider,
      Provider<String> prodClientIdProvider,
      Provider<String> intClientIdProvider,
      Provider<OAuthStateServiceForwarder> oAuthStateServiceForwarderProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.buildInfoProvider = buildInfoProvider;
    this.appBuildProvider = appBuildProvider;
    this.baseUrlProvider = baseUrlProvider;
    this.testClientIdProvider = testClientIdProvider;
    this.prodClientIdProvider = prodClientIdProvider;
    this.intClientIdProvider = intClientIdProvider;
    this.oAuthStateServiceForwarderProvider = oAuthStateServiceForwarderProvider;
  }

  @Override
  public OAuthStateService get() {
    // Resolves each dependency in parameter order. If the base URL or any client id provider
    // throws, the service is not built.
    return provideOAuthStateService$core_hudsonohRelease(
        module,
        contextProvider.get(),
        buildInfoProvider.get(),
        appBuildProvider.get(),
        baseUrlProvider.get(),
        testClientIdProvider.get(),
        prodClientIdProvider.get(),
        intClientIdProvider.get(),
        oAuthStateServiceForwarderProvider.get());
  }

  public static AuthModule_ProvideOAuthStateService$core_hudsonohReleaseFactory create(
      AuthModule module,
      Provider<Context> contextProvider,
      Provider<BuildInfo> buildInfoProvider,
      Provider<AppBuild> appBuildProvider,
      Provider<String> baseUrlProvider,
      Provider<String> testClientIdProvider,
      Provider<String> prodClientIdProvider,
      Provider<String> intClientIdProvider,
      Provider<OAuthStateServiceForwarder> oAuthStateServiceForwarderProvider) {
    // The argument order must match the constructor exactly, for the same reason as the three
    // client-id fields.
    return new AuthModule_ProvideOAuthStateService$core_hudsonohReleaseFactory(
        module,
        contextProvider,
        buildInfoProvider,
        appBuildProvider,
        baseUrlProvider,
        testClientIdProvider,
        prodClientIdProvider,
        intClientIdProvider,
        oAuthStateServiceForwarderProvider);
  }

  public static OAuthStateService provideOAuthStateService$core_hudsonohRelease(
      AuthModule instance,
      Context context,
      BuildInfo buildInfo,
      AppBuild appBuild,
      String baseUrl,
      String testClientId,
      String prodClientId,
      String intClientId,
      OAuthStateServiceForwarder oAuthStateServiceForwarder) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(
        instance.provideOAuthStateService$core_hudsonohRelease(
            context,
            buildInfo,
            appBuild,
            baseUrl,
            testClientId,
            prodClientId,
            intClientId,
            oAuthStateServiceForwarder));
  }
}
