/*
 * Dagger factory that builds the membership ReduxMachine from MembershipActivityModule and five
 * dependencies: the auth manager helper, the SCF service, the place provider, the search filter
 * repository and the OAuth service. get resolves each provider and hands all five values to the
 * module's provides method through the static helper, which rejects a null result. Nothing is
 * cached here, so each get builds a new machine from whatever the providers return. The store
 * factory in this package takes a ReduxMachine of the same type as its reducer input.
 */
package com.obmenix.ma.android.membership.dagger;

import com.obmenix.ma.android.actions.PresenterAction;
import com.obmenix.ma.android.api.OAuthService;
import com.obmenix.ma.android.api.SCFService;
import com.obmenix.ma.android.data.SearchFilterRepository;
import com.obmenix.ma.android.login.AuthManagerHelper;
import com.obmenix.ma.android.membership.MembershipState;
import com.obmenix.ma.android.providers.PlaceProvider;
import com.obmenix.ma.android.rxbase.ReduxMachine;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MembershipActivityModule_ProvidesMembershipReducer$core_hudsonohReleaseFactory implements Factory<ReduxMachine<MembershipState, PresenterAction>> {
  private final MembershipActivityModule module;

  /**
   * Each provider below is asked once per get. Whether it returns a shared or a new object depends
   * on that binding's scope.
   */
  private final Provider<AuthManagerHelper> authManagerProvider;

  private final Provider<SCFService> scfServiceProvider;

  private final Provider<PlaceProvider> placeProvider;

  private final Provider<SearchFilterRepository> searchFilterRepositoryProvider;

  private final Provider<OAuthService> oAuthServiceProvider;

  public MembershipActivityModule_ProvidesMembershipReducer$core_hudsonohReleaseFactory(
      MembershipActivityModule module, Provider<AuthManagerHelper> authManagerProvider,
      Provider<SCFService> scfServiceProvider, Provider<PlaceProvider> placeProvider,
      Provider<SearchFilterRepository> searchFilterRepositoryProvider,
      Provider<OAuthService> oAuthServiceProvider) {
    this.module = module;
    this.authManagerProvider = authManagerProvider;
    this.scfServiceProvider = scfServiceProvider;
    this.placeProvider = placeProvider;
    this.searchFilterRepositoryProvider = searchFilterRepositoryProvider;
    this.oAuthServiceProvider = oAuthServiceProvider;
  }

  @Override
  public ReduxMachine<MembershipState, PresenterAction> get() {
    // Providers are called left to right, and the argument order must match the module method's
    // parameters. Because the parameter types all differ, a mismatch fails to compile.
    return providesMembershipReducer$core_hudsonohRelease(module, authManagerProvider.get(), scfServiceProvider.get(), placeProvider.get(), searchFilterRepositoryProvider.get(), oAuthServiceProvider.get());
  }

  /**
   * Only forwards the module and providers to the constructor. It checks none of them for null.
   */
  public static MembershipActivityModule_ProvidesMembershipReducer$core_hudsonohReleaseFactory create(
      MembershipActivityModule module, Provider<AuthManagerHelper> authManagerProvider,
      Provider<SCFService> scfServiceProvider, Provider<PlaceProvider> placeProvider,
      Provider<SearchFilterRepository> searchFilterRepositoryProvider,
      Provider<OAuthService> oAuthServiceProvider) {
    return new MembershipActivityModule_ProvidesMembershipReducer$core_hudsonohReleaseFactory(module, authManagerProvider, scfServiceProvider, placeProvider, searchFilterRepositoryProvider, oAuthServiceProvider);
  }

  public static ReduxMachine<MembershipState, PresenterAction> providesMembershipReducer$core_hudsonohRelease(
      MembershipActivityModule instance, AuthManagerHelper authManagerHelper, SCFService scfService,
      PlaceProvider placeProvider, SearchFilterRepository searchFilterRepository,
      OAuthService oAuthService) {
    // A null machine from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.providesMembershipReducer$core_hudsonohRelease(authManagerHelper, scfService, placeProvider, searchFilterRepository, oAuthService));
  }
}
