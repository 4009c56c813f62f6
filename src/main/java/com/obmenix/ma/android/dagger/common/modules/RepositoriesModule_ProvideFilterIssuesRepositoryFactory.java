/*
 * Supplies a FilterIssuesRepository by resolving the SCFServiceV2, AuthManagerHelper, ApiV2 and
 * PlaceProvider providers and passing the results to the module instance's
 * provideFilterIssuesRepository. The constructor and create only store references, and resolution
 * waits until get is called. Every get resolves all four providers again and calls the module
 * again, and no repository is kept here between calls.
 */
package com.obmenix.ma.android.dagger.common.modules;

import com.obmenix.ma.android.api.SCFServiceV2;
import com.obmenix.ma.android.issues.filter.FilterIssuesRepository;
import com.obmenix.ma.android.login.AuthManagerHelper;
import com.obmenix.ma.android.providers.PlaceProvider;
import com.obmenix.ma.android.repository.ApiV2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesModule_ProvideFilterIssuesRepositoryFactory implements Factory<FilterIssuesRepository> {
  /**
   * Instance that builds the repository; a null module shows up as a NullPointerException on the
   * first get, not when this factory is created.
   */
  private final RepositoriesModule module;

  private final Provider<SCFServiceV2> scfServiceV2Provider;

  private final Provider<AuthManagerHelper> authManagerHelperProvider;

  private final Provider<ApiV2> apiV2Provider;

  private final Provider<PlaceProvider> placeProvider;

  public RepositoriesModule_ProvideFilterIssuesRepositoryFactory(RepositoriesModule module,
      Provider<SCFServiceV2> scfServiceV2Provider,
      Provider<AuthManagerHelper> authManagerHelperProvider, Provider<ApiV2> apiV2Provider,
      Provider<PlaceProvider> placeProvider) {
    this.module = module;
    this.scfServiceV2Provider = scfServiceV2Provider;
    this.authManagerHelperProvider = authManagerHelperProvider;
    this.apiV2Provider = apiV2Provider;
    this.placeProvider = placeProvider;
  }

  @Override
  public FilterIssuesRepository get() {
    // The four provider calls run left to right, so if the service provider throws, the helper,
    // ApiV2 and place providers are never asked.
    return provideFilterIssuesRepository(module, scfServiceV2Provider.get(), authManagerHelperProvider.get(), apiV2Provider.get(), placeProvider.get());
  }

  public static RepositoriesModule_ProvideFilterIssuesRepositoryFactory create(
      RepositoriesModule module, Provider<SCFServiceV2> scfServiceV2Provider,
      Provider<AuthManagerHelper> authManagerHelperProvider, Provider<ApiV2> apiV2Provider,
      Provider<PlaceProvider> placeProvider) {
    return new RepositoriesModule_ProvideFilterIssuesRepositoryFactory(module, scfServiceV2Provider, authManagerHelperProvider, apiV2Provider, placeProvider);
  }

  public static FilterIssuesRepository provideFilterIssuesRepository(RepositoriesModule instance,
      SCFServiceV2 scfServiceV2, AuthManagerHelper authManagerHelper, ApiV2 apiV2,
      PlaceProvider placeProvider) {
    // Throws NullPointerException if the module returns null, so callers of this static method get
    // the same null rejection as get.
    return Preconditions.checkNotNullFromProvides(instance.provideFilterIssuesRepository(scfServiceV2, authManagerHelper, apiV2, placeProvider));
  }
}
