/*
 * Produces ApiV2 by resolving seven dependencies and passing them to NetworkModule.provideApiV2.
 * The seven are the discovery repo, AuthManagerHelper, the SCF V2, V3 and org V2 services, Gson
 * and PlaceProvider. The constructor and create only store providers, so nothing is resolved until
 * get(). Each get() resolves all seven again and calls the module method, with no caching in this
 * class. The static provideApiV2 does the same work from ready values.
 */
package com.obmenix.ma.android.dagger.common.modules;

import com.google.gson.Gson;
import com.obmenix.ma.android.api.SCFOrgServiceV2;
import com.obmenix.ma.android.api.SCFServiceV2;
import com.obmenix.ma.android.api.SCFServiceV3;
import com.obmenix.ma.android.login.AuthManagerHelper;
import com.obmenix.ma.android.providers.PlaceProvider;
import com.obmenix.ma.android.repository.ApiV2;
import com.obmenix.ma.android.repository.ScfDiscoveryRepo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideApiV2Factory implements Factory<ApiV2> {
  private final NetworkModule module;

  /**
   * The discovery repository arrives through a provider, so its own dependencies are not built
   * until get() runs.
   */
  private final Provider<ScfDiscoveryRepo> discoveryProvider;

  private final Provider<AuthManagerHelper> authManagerProvider;

  private final Provider<SCFServiceV2> serviceV2Provider;

  private final Provider<SCFServiceV3> scfServiceV3Provider;

  private final Provider<SCFOrgServiceV2> scfOrgServiceV2Provider;

  private final Provider<Gson> gsonProvider;

  private final Provider<PlaceProvider> placeProvider;

  /**
   * Providers are stored as given and not invoked, so building this factory never triggers
   * construction of the network services behind them.
   */
  public NetworkModule_ProvideApiV2Factory(
      NetworkModule module,
      Provider<ScfDiscoveryRepo> discoveryProvider,
      Provider<AuthManagerHelper> authManagerProvider,
      Provider<SCFServiceV2> serviceV2Provider,
      Provider<SCFServiceV3> scfServiceV3Provider,
      Provider<SCFOrgServiceV2> scfOrgServiceV2Provider,
      Provider<Gson> gsonProvider,
      Provider<PlaceProvider> placeProvider) {
    this.module = module;
    this.discoveryProvider = discoveryProvider;
    this.authManagerProvider = authManagerProvider;
    this.serviceV2Provider = serviceV2Provider;
    this.scfServiceV3Provider = scfServiceV3Provider;
    this.scfOrgServiceV2Provider = scfOrgServiceV2Provider;
    this.gsonProvider = gsonProvider;
    this.placeProvider = placeProvider;
  }

  @Override
  public ApiV2 get() {
    // Arguments are evaluated left to right, so providers are queried in declaration order,
    // discovery first and places last. An exception from one leaves the later providers unqueried
    // and the module method uncalled.
    return provideApiV2(
        module,
        discoveryProvider.get(),
        authManagerProvider.get(),
        serviceV2Provider.get(),
        scfServiceV3Provider.get(),
        scfOrgServiceV2Provider.get(),
        gsonProvider.get(),
        placeProvider.get());
  }

  /**
   * The parameter order here must match the constructor's, because the providers are passed
   * through positionally.
   */
  public static NetworkModule_ProvideApiV2Factory create(
      NetworkModule module,
      Provider<ScfDiscoveryRepo> discoveryProvider,
      Provider<AuthManagerHelper> authManagerProvider,
      Provider<SCFServiceV2> serviceV2Provider,
      Provider<SCFServiceV3> scfServiceV3Provider,
      Provider<SCFOrgServiceV2> scfOrgServiceV2Provider,
      Provider<Gson> gsonProvider,
      Provider<PlaceProvider> placeProvider) {
    return new NetworkModule_ProvideApiV2Factory(
        module,
        discoveryProvider,
        authManagerProvider,
        serviceV2Provider,
        scfServiceV3Provider,
        scfOrgServiceV2Provider,
        gsonProvider,
        placeProvider);
  }

  public static ApiV2 provideApiV2(
      NetworkModule instance,
      ScfDiscoveryRepo discovery,
      AuthManagerHelper authManager,
      SCFServiceV2 serviceV2,
      SCFServiceV3 scfServiceV3,
      SCFOrgServiceV2 scfOrgServiceV2,
      Gson gson,
      PlaceProvider placeProvider) {
    // Any null ApiV2 from the module method is rejected with a NullPointerException before it
    // reaches an injection site.
    return Preconditions.checkNotNullFromProvides(
        instance.provideApiV2(
            discovery,
            authManager,
            serviceV2,
            scfServiceV3,
            scfOrgServiceV2,
            gson,
            placeProvider));
  }
}
