/*
 * Supplies the ReduxStore for ReportState and PresenterAction by combining a Redux machine with
 * auth, service, search-filter, OAuth and place dependencies. The constructor and create only
 * record the module and six providers. get resolves them all and passes them to the module's
 * provides method through the static helper, which rejects a null result. The machine provider has
 * the same type that the ReportMachine factory in this package produces.
 */
package com.obmenix.ma.android.dagger.report;

import com.obmenix.ma.android.actions.PresenterAction;
import com.obmenix.ma.android.api.OAuthService;
import com.obmenix.ma.android.api.SCFService;
import com.obmenix.ma.android.data.SearchFilterRepository;
import com.obmenix.ma.android.login.AuthManagerHelper;
import com.obmenix.ma.android.providers.PlaceProvider;
import com.obmenix.ma.android.report.ReportState;
import com.obmenix.ma.android.rxbase.ReduxMachine;
import com.obmenix.ma.android.rxbase.ReduxStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReportActivityModule_ProvidesReduxStore$core_hudsonohReleaseFactory implements Factory<ReduxStore<ReportState, PresenterAction>> {
  private final ReportActivityModule module;

  /**
   * Provider of the ReduxMachine that the store wraps. It is resolved on each get, like the other
   * providers.
   */
  private final Provider<ReduxMachine<ReportState, PresenterAction>> machineProvider;

  private final Provider<AuthManagerHelper> authManagerHelperProvider;

  private final Provider<SCFService> scfServiceProvider;

  private final Provider<SearchFilterRepository> searchFilterRepositoryProvider;

  private final Provider<OAuthService> oAuthServiceProvider;

  /**
   * Despite its name, this field supplies a PlaceProvider, which is passed as the module method's
   * last argument.
   */
  private final Provider<PlaceProvider> locationHelperProvider;

  /**
   * Stores references only. No provider is called here, so wiring the factory does not build the
   * machine or any service.
   */
  public ReportActivityModule_ProvidesReduxStore$core_hudsonohReleaseFactory(
      ReportActivityModule module, Provider<ReduxMachine<ReportState, PresenterAction>> machineProvider,
      Provider<AuthManagerHelper> authManagerHelperProvider, Provider<SCFService> scfServiceProvider,
      Provider<SearchFilterRepository> searchFilterRepositoryProvider,
      Provider<OAuthService> oAuthServiceProvider,
      Provider<PlaceProvider> locationHelperProvider) {
    this.module = module;
    this.machineProvider = machineProvider;
    this.authManagerHelperProvider = authManagerHelperProvider;
    this.scfServiceProvider = scfServiceProvider;
    this.searchFilterRepositoryProvider = searchFilterRepositoryProvider;
    this.oAuthServiceProvider = oAuthServiceProvider;
    this.locationHelperProvider = locationHelperProvider;
  }

  /**
   * Resolves the machine first and then the remaining dependencies in argument order, so building
   * the machine, and through it the reducer and effects, happens before the services are fetched.
   * An exception from any provider aborts the call.
   */
  @Override
  public ReduxStore<ReportState, PresenterAction> get() {
    return providesReduxStore$core_hudsonohRelease(module, machineProvider.get(), authManagerHelperProvider.get(), scfServiceProvider.get(), searchFilterRepositoryProvider.get(), oAuthServiceProvider.get(), locationHelperProvider.get());
  }

  public static ReportActivityModule_ProvidesReduxStore$core_hudsonohReleaseFactory create(
      ReportActivityModule module, Provider<ReduxMachine<ReportState, PresenterAction>> machineProvider,
      Provider<AuthManagerHelper> authManagerHelperProvider, Provider<SCFService> scfServiceProvider,
      Provider<SearchFilterRepository> searchFilterRepositoryProvider,
      Provider<OAuthService> oAuthServiceProvider, Provider<PlaceProvider> locationHelperProvider) {
    return new ReportActivityModule_ProvidesReduxStore$core_hudsonohReleaseFactory(module, machineProvider, authManagerHelperProvider, scfServiceProvider, searchFilterRepositoryProvider, oAuthServiceProvider, locationHelperProvider);
  }

  /**
   * Builds the store from already-resolved values and throws NullPointerException if the module
   * returns null.
   */
  public static ReduxStore<ReportState, PresenterAction> providesReduxStore$core_hudsonohRelease(
      ReportActivityModule instance, ReduxMachine<ReportState, PresenterAction> machine,
      AuthManagerHelper authManagerHelper, SCFService scfService,
      SearchFilterRepository searchFilterRepository, OAuthService oAuthService,
      PlaceProvider locationHelper) {
    return Preconditions.checkNotNullFromProvides(instance.providesReduxStore$core_hudsonohRelease(machine, authManagerHelper, scfService, searchFilterRepository, oAuthService, locationHelper));
  }
}
