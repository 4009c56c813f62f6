/*
 * Builds the login ReduxMachine on demand from five collaborators (auth manager helper, SCF
 * service, OAuth service, user profile repository and push token manager) by handing them to
 * providesLoginReducer on LoginActivityModule.Companion. The providers are only stored when the
 * factory is built, and nothing is resolved until get is called. Each get call asks every provider
 * again and calls the Companion method again, because no result is cached here, so whether
 * instances are shared depends entirely on the providers passed in.
 */
package com.obmenix.ma.android.login;

import com.obmenix.ma.android.actions.PresenterAction;
import com.obmenix.ma.android.api.OAuthService;
import com.obmenix.ma.android.api.SCFService;
import com.obmenix.ma.android.pushNotification.PushTokenManager;
import com.obmenix.ma.android.rxbase.ReduxMachine;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginActivityModule_Companion_ProvidesLoginReducerFactory implements Factory<ReduxMachine<LoginViewModel.LoginActivityState, PresenterAction>> {
  private final Provider<AuthManagerHelper> authManagerProvider;

  private final Provider<SCFService> scfServiceProvider;

  private final Provider<OAuthService> oAuthServiceProvider;

  private final Provider<UserProfileRepository> userProfileRepositoryProvider;

  private final Provider<PushTokenManager> pushTokenManagerProvider;

  /**
   * Only stores the providers without calling them, so building the factory has no side effects
   * and cannot fail on a missing dependency; create does the same through this constructor.
   */
  public LoginActivityModule_Companion_ProvidesLoginReducerFactory(
      Provider<AuthManagerHelper> authManagerProvider, Provider<SCFService> scfServiceProvider,
      Provider<OAuthService> oAuthServiceProvider,
      Provider<UserProfileRepository> userProfileRepositoryProvider,
      Provider<PushTokenManager> pushTokenManagerProvider) {
    this.authManagerProvider = authManagerProvider;
    this.scfServiceProvider = scfServiceProvider;
    this.oAuthServiceProvider = oAuthServiceProvider;
    this.userProfileRepositoryProvider = userProfileRepositoryProvider;
    this.pushTokenManagerProvider = pushTokenManagerProvider;
  }

  @Override
  public ReduxMachine<LoginViewModel.LoginActivityState, PresenterAction> get() {
    // The providers are queried in parameter order, the auth manager first and the push token
    // manager last, so any work their get calls trigger happens in that order before the Companion
    // method runs.
    return providesLoginReducer(authManagerProvider.get(), scfServiceProvider.get(), oAuthServiceProvider.get(), userProfileRepositoryProvider.get(), pushTokenManagerProvider.get());
  }

  public static LoginActivityModule_Companion_ProvidesLoginReducerFactory create(
      Provider<AuthManagerHelper> authManagerProvider, Provider<SCFService> scfServiceProvider,
      Provider<OAuthService> oAuthServiceProvider,
      Provider<UserProfileRepository> userProfileRepositoryProvider,
      Provider<PushTokenManager> pushTokenManagerProvider) {
    return new LoginActivityModule_Companion_ProvidesLoginReducerFactory(authManagerProvider, scfServiceProvider, oAuthServiceProvider, userProfileRepositoryProvider, pushTokenManagerProvider);
  }

  /**
   * Lets a caller that already holds the five objects build the machine directly, bypassing the
   * providers but keeping the same null check.
   */
  public static ReduxMachine<LoginViewModel.LoginActivityState, PresenterAction> providesLoginReducer(
      AuthManagerHelper authManager, SCFService scfService, OAuthService oAuthService,
      UserProfileRepository userProfileRepository, PushTokenManager pushTokenManager) {
    // checkNotNullFromProvides returns the machine unchanged when it is non-null and throws a
    // NullPointerException when the Companion method returns null, so a null reducer never reaches
    // a consumer.
    return Preconditions.checkNotNullFromProvides(LoginActivityModule.Companion.providesLoginReducer(authManager, scfService, oAuthService, userProfileRepository, pushTokenManager));
  }
}
