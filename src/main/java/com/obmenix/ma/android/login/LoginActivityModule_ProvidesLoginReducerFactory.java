/*
 * Builds the login ReduxMachine on demand by pulling five collaborators from their providers and
 * passing them to the static providesLoginReducer on LoginActivityModule itself, not on its
 * Companion. The factory holds only providers and caches nothing. Every get call therefore
 * resolves all five dependencies again and calls the module method again, so sharing of instances
 * is decided by the providers supplied at construction.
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

public final class LoginActivityModule_ProvidesLoginReducerFactory implements Factory<ReduxMachine<LoginViewModel.LoginActivityState, PresenterAction>> {
  private final Provider<AuthManagerHelper> authManagerProvider;

  private final Provider<SCFService> scfServiceProvider;

  private final Provider<OAuthService> oAuthServiceProvider;

  private final Provider<UserProfileRepository> userProfileRepositoryProvider;

  private final Provider<PushTokenManager> pushTokenManagerProvider;

  /**
   * Stores the providers without touching them; create is a static shortcut that calls this
   * constructor with the same arguments.
   */
  public LoginActivityModule_ProvidesLoginReducerFactory(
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
    // The five get calls run left to right in the module method's parameter order, starting with
    // the auth manager and ending with the push token manager, before the machine is built.
    return providesLoginReducer(authManagerProvider.get(), scfServiceProvider.get(), oAuthServiceProvider.get(), userProfileRepositoryProvider.get(), pushTokenManagerProvider.get());
  }

  public static LoginActivityModule_ProvidesLoginReducerFactory create(
      Provider<AuthManagerHelper> authManagerProvider, Provider<SCFService> scfServiceProvider,
      Provider<OAuthService> oAuthServiceProvider,
      Provider<UserProfileRepository> userProfileRepositoryProvider,
      Provider<PushTokenManager> pushTokenManagerProvider) {
    return new LoginActivityModule_ProvidesLoginReducerFactory(authManagerProvider, scfServiceProvider, oAuthServiceProvider, userProfileRepositoryProvider, pushTokenManagerProvider);
  }

  /**
   * Allows building the machine from objects the caller already has, skipping provider lookup but
   * applying the same null check.
   */
  public static ReduxMachine<LoginViewModel.LoginActivityState, PresenterAction> providesLoginReducer(
      AuthManagerHelper authManager, SCFService scfService, OAuthService oAuthService,
      UserProfileRepository userProfileRepository, PushTokenManager pushTokenManager) {
    // checkNotNullFromProvides passes a non-null machine straight through and throws a
    // NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(LoginActivityModule.providesLoginReducer(authManager, scfService, oAuthService, userProfileRepository, pushTokenManager));
  }
}
