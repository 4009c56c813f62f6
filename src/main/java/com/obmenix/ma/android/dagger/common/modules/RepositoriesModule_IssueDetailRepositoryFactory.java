/*
 * Wraps RepositoriesModule.issueDetailRepository as a Dagger Factory. Five Providers supply
 * SCFServiceV2, ApiV2, Gson, IssueActionService and AuthManagerHelper. get() resolves each of them
 * and forwards the values with the module instance to the static helper, which rejects a null
 * result.
 */
package com.obmenix.ma.android.dagger.common.modules;

import com.google.gson.Gson;
import com.obmenix.ma.android.api.SCFServiceV2;
import com.obmenix.ma.android.issues.IssueActionService;
import com.obmenix.ma.android.issues.newDetail.IssueDetailRepository;
import com.obmenix.ma.android.login.AuthManagerHelper;
import com.obmenix.ma.android.repository.ApiV2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesModule_IssueDetailRepositoryFactory implements Factory<IssueDetailRepository> {
  private final RepositoriesModule module;

  private final Provider<SCFServiceV2> scfProvider;

  private final Provider<ApiV2> apiV2Provider;

  private final Provider<Gson> gsonProvider;

  private final Provider<IssueActionService> issueActionServiceRepositoryProvider;

  private final Provider<AuthManagerHelper> authManagerHelperProvider;

  public RepositoriesModule_IssueDetailRepositoryFactory(RepositoriesModule module,
      Provider<SCFServiceV2> scfProvider, Provider<ApiV2> apiV2Provider,
      Provider<Gson> gsonProvider, Provider<IssueActionService> issueActionServiceRepositoryProvider,
      Provider<AuthManagerHelper> authManagerHelperProvider) {
    this.module = module;
    this.scfProvider = scfProvider;
    this.apiV2Provider = apiV2Provider;
    this.gsonProvider = gsonProvider;
    this.issueActionServiceRepositoryProvider = issueActionServiceRepositoryProvider;
    this.authManagerHelperProvider = authManagerHelperProvider;
  }

  @Override
  public IssueDetailRepository get() {
    // Arguments reach the module in the module method's order, with issueActionService before
    // authManagerHelper; any reordering for the implementation's constructor happens inside the
    // module method.
    return issueDetailRepository(module, scfProvider.get(), apiV2Provider.get(), gsonProvider.get(), issueActionServiceRepositoryProvider.get(), authManagerHelperProvider.get());
  }

  public static RepositoriesModule_IssueDetailRepositoryFactory create(RepositoriesModule module,
      Provider<SCFServiceV2> scfProvider, Provider<ApiV2> apiV2Provider,
      Provider<Gson> gsonProvider, Provider<IssueActionService> issueActionServiceRepositoryProvider,
      Provider<AuthManagerHelper> authManagerHelperProvider) {
    return new RepositoriesModule_IssueDetailRepositoryFactory(module, scfProvider, apiV2Provider, gsonProvider, issueActionServiceRepositoryProvider, authManagerHelperProvider);
  }

  public static IssueDetailRepository issueDetailRepository(RepositoriesModule instance,
      SCFServiceV2 scfServiceV2, ApiV2 apiV2, Gson gson, IssueActionService issueActionService,
      AuthManagerHelper authManagerHelper) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.issueDetailRepository(scfServiceV2, apiV2, gson, issueActionService, authManagerHelper));
  }
}
