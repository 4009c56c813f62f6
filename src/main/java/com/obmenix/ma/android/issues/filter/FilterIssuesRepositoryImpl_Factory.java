/*
 * Builds FilterIssuesRepositoryImpl objects for Dagger. The factory keeps four providers: an
 * SCFServiceV2, an AuthManagerHelper, an ApiV2 and a PlaceProvider. On each get it pulls one value
 * from each provider and passes all four to newInstance, which calls the repository constructor.
 */
package com.obmenix.ma.android.issues.filter;

import com.obmenix.ma.android.api.SCFServiceV2;
import com.obmenix.ma.android.login.AuthManagerHelper;
import com.obmenix.ma.android.providers.PlaceProvider;
import com.obmenix.ma.android.repository.ApiV2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FilterIssuesRepositoryImpl_Factory implements Factory<FilterIssuesRepositoryImpl> {
  private final Provider<SCFServiceV2> scfProvider;

  private final Provider<AuthManagerHelper> authManagerHelperProvider;

  private final Provider<ApiV2> apiV2Provider;

  private final Provider<PlaceProvider> placeProvider;

  public FilterIssuesRepositoryImpl_Factory(Provider<SCFServiceV2> scfProvider,
      Provider<AuthManagerHelper> authManagerHelperProvider, Provider<ApiV2> apiV2Provider,
      Provider<PlaceProvider> placeProvider) {
    this.scfProvider = scfProvider;
    this.authManagerHelperProvider = authManagerHelperProvider;
    this.apiV2Provider = apiV2Provider;
    this.placeProvider = placeProvider;
  }

  @Override
  public FilterIssuesRepositoryImpl get() {
    // Pulls a value from every provider and builds a new repository on each call; any sharing of
    // one repository comes from the scope where this factory is used, not from this class.
    return newInstance(scfProvider.get(), authManagerHelperProvider.get(), apiV2Provider.get(), placeProvider.get());
  }

  public static FilterIssuesRepositoryImpl_Factory create(Provider<SCFServiceV2> scfProvider,
      Provider<AuthManagerHelper> authManagerHelperProvider, Provider<ApiV2> apiV2Provider,
      Provider<PlaceProvider> placeProvider) {
    return new FilterIssuesRepositoryImpl_Factory(scfProvider, authManagerHelperProvider, apiV2Provider, placeProvider);
  }

  /**
   * Static so callers that already hold the four dependencies can build a repository without
   * providers; the argument order follows the repository constructor.
   */
  public static FilterIssuesRepositoryImpl newInstance(SCFServiceV2 scf,
      AuthManagerHelper authManagerHelper, ApiV2 apiV2, PlaceProvider placeProvider) {
    return new FilterIssuesRepositoryImpl(scf, authManagerHelper, apiV2, placeProvider);
  }
}
