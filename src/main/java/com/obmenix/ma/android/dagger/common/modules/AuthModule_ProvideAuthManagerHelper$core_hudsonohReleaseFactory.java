/*
 * Exposes AuthModule's AuthManagerHelper provider as a Factory. get() resolves seven dependencies
 * in a fixed order: Context, OAuthStateService, ProfileController, TokenRepository, a base URL
 * string, BuildInfo and AppBuild. It then passes them to the module and null-checks the result.
 * OAuthStateService, ProfileController and TokenRepository are themselves supplied by the other
 * AuthModule factories in this package, so one get() can trigger those factories first.
 */
package com.obmenix.ma.android.dagger.common.modules;

import android.content.Context;

import com.obmenix.ma.android.config.mappings.BuildInfo;
import com.obmenix.ma.android.login.AuthManagerHelper;
import com.obmenix.ma.android.login.ProfileController;
import com.obmenix.ma.android.login.TokenRepository;
import com.obmenix.ma.android.service.AppBuild;
import com.obmenix.ma.android.service.OAuthStateService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthModule_ProvideAuthManagerHelper$core_hudsonohReleaseFactory implements Factory<AuthManagerHelper> {
  private final AuthModule module;

  private final Provider<Context> contextProvider;

  private final Provider<OAuthStateService> serviceProvider;

  private final Provider<ProfileController> profileControllerProvider;

  /**
   * Holds the TokenRepository provider under this spelling. The constructor, get() and create all
   * use the same name.
   */
  private final Provider<TokenRepository> tokenReppositoryProvider;

  /**
   * Typed only as String, so the component must pass the matching string binding. Swapping it with
   * another String provider would still compile but inject the wrong value.
   */
  private final Provider<String> baseUrlProvider;

  private final Provider<BuildInfo> buildInfoProvider;

  private final Provider<AppBuild> appBuildProvider;

  public AuthModule_ProvideAuthManagerHelper$core_hudsonohReleaseFactory(
      AuthModule module,
      Provider<Context> contextProvider,
      Provider<OAuthStateService> serviceProvider,
      Provider<ProfileController> profileControllerProvider,
      Provider<TokenRepository> tokenReppositoryProvider,
      Provider<String> baseUrlProvider,
      Provider<BuildInfo> buildInfoProvider,
      Provider<AppBuild> appBuildProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.serviceProvider = serviceProvider;
    this.profileControllerProvider = profileControllerProvider;
    this.tokenReppositoryProvider = tokenReppositoryProvider;
    this.baseUrlProvider = baseUrlProvider;
    this.buildInfoProvider = buildInfoProvider;
    this.appBuildProvider = appBuildProvider;
  }

  @Override
  public AuthManagerHelper get() {
    // All seven providers are called on every get(). If one throws, the later ones are never
    // resolved and the module method is not called.
    return provideAuthManagerHelper$core_hudsonohRelease(
        module,
        contextProvider.get(),
        serviceProvider.get(),
        profileControllerProvider.get(),
        tokenReppositoryProvider.get(),
        baseUrlProvider.get(),
        buildInfoProvider.get(),
        appBuildProvider.get());
  }

  /**
   * The arguments must follow the constructor order. Several share a type, so a wrong order may
   * only show up at run time.
   */
  public static AuthModule_ProvideAuthManagerHelper$core_hudsonohReleaseFactory create(
      AuthModule module,
      Provider<Context> contextProvider,
      Provider<OAuthStateService> serviceProvider,
      Provider<ProfileController> profileControllerProvider,
      Provider<TokenRepository> tokenReppositoryProvider,
      Provider<String> baseUrlProvider,
      Provider<BuildInfo> buildInfoProvider,
      Provider<AppBuild> appBuildProvider) {
    return new AuthModule_ProvideAuthManagerHelper$core_hudsonohReleaseFactory(
        module,
        contextProvider,
        serviceProvider,
        profileControllerProvider,
        tokenReppositoryProvider,
        baseUrlProvider,
        buildInfoProvider,
        appBuildProvider);
  }

  public static AuthManagerHelper provideAuthManagerHelper$core_hudsonohRelease(
      AuthModule instance,
      Context context,
      OAuthStateService service,
      ProfileController profileController,
      TokenRepository tokenRepository,
      String baseUrl,
      BuildInfo buildInfo,
      AppBuild appBuild) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(
        instance.provideAuthManagerHelper$core_hudsonohRelease(
            context,
            service,
            profileController,
            tokenRepository,
            baseUrl,
            buildInfo,
            appBuild));
  }
}
