/*
 * Builds IssueDetailRepositoryImpl instances from six dependencies: two API services, Gson, an
 * auth helper, an issue action service and an initial Issue. The factory holds one Provider for
 * each dependency; get() resolves all six and passes them to newInstance, which calls the
 * repository constructor. Callers that already hold resolved values can skip the Providers by
 * calling newInstance directly.
 */
package com.obmenix.ma.android.issues.newDetail;

import com.google.gson.Gson;
import com.obmenix.ma.android.api.SCFServiceV2;
import com.obmenix.ma.android.issues.IssueActionService;
import com.obmenix.ma.android.login.AuthManagerHelper;
import com.obmenix.ma.android.objects.Issue;
import com.obmenix.ma.android.repository.ApiV2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IssueDetailRepositoryImpl_Factory implements Factory<IssueDetailRepositoryImpl> {
  private final Provider<SCFServiceV2> scfProvider;

  private final Provider<ApiV2> apiV2Provider;

  private final Provider<Gson> gsonProvider;

  private final Provider<AuthManagerHelper> authManagerHelperProvider;

  private final Provider<IssueActionService> issueActionServiceProvider;

  /**
   * The starting Issue also comes from a Provider, so whatever binding supplies it decides which
   * issue a new repository begins with.
   */
  private final Provider<Issue> initialProvider;

  public IssueDetailRepositoryImpl_Factory(Provider<SCFServiceV2> scfProvider,
      Provider<ApiV2> apiV2Provider, Provider<Gson> gsonProvider,
      Provider<AuthManagerHelper> authManagerHelperProvider,
      Provider<IssueActionService> issueActionServiceProvider, Provider<Issue> initialProvider) {
    this.scfProvider = scfProvider;
    this.apiV2Provider = apiV2Provider;
    this.gsonProvider = gsonProvider;
    this.authManagerHelperProvider = authManagerHelperProvider;
    this.issueActionServiceProvider = issueActionServiceProvider;
    this.initialProvider = initialProvider;
  }

  /**
   * Every call resolves all six Providers and builds a new repository, so this factory does no
   * caching; whether repositories are shared is decided by the scope of whatever binds it.
   */
  @Override
  public IssueDetailRepositoryImpl get() {
    return newInstance(scfProvider.get(), apiV2Provider.get(), gsonProvider.get(), authManagerHelperProvider.get(), issueActionServiceProvider.get(), initialProvider.get());
  }

  /**
   * Parameter order must match the constructor, which in turn must match the order of
   * newInstance's arguments when get() resolves the Providers.
   */
  public static IssueDetailRepositoryImpl_Factory create(Provider<SCFServiceV2> scfProvider,
      Provider<ApiV2> apiV2Provider, Provider<Gson> gsonProvider,
      Provider<AuthManagerHelper> authManagerHelperProvider,
      Provider<IssueActionService> issueActionServiceProvider, Provider<Issue> initialProvider) {
    return new IssueDetailRepositoryImpl_Factory(scfProvider, apiV2Provider, gsonProvider, authManagerHelperProvider, issueActionServiceProvider, initialProvider);
  }

  /**
   * Arguments are passed straight to the constructor in the same order, with no checks, so any
   * null given here reaches the repository unchanged.
   */
  public static IssueDetailRepositoryImpl newInstance(SCFServiceV2 scf, ApiV2 apiV2, Gson gson,
      AuthManagerHelper authManagerHelper, IssueActionService issueActionService, Issue initial) {
    return new IssueDetailRepositoryImpl(scf, apiV2, gson, authManagerHelper, issueActionService, initial);
  }
}
