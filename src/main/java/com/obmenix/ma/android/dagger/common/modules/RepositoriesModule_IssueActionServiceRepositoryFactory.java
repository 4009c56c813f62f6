/*
 * Wraps RepositoriesModule.issueActionServiceRepository as a Dagger Factory. It holds the module
 * and Providers for SCFServiceV2, ApiV2 and Gson, and get() resolves all three and passes them to
 * the module method through the static helper.
 */
package com.obmenix.ma.android.dagger.common.modules;

import com.google.gson.Gson;
import com.obmenix.ma.android.api.SCFServiceV2;
import com.obmenix.ma.android.issues.IssueActionService;
import com.obmenix.ma.android.repository.ApiV2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesModule_IssueActionServiceRepositoryFactory implements Factory<IssueActionService> {
  private final RepositoriesModule module;

  private final Provider<SCFServiceV2> scfProvider;

  private final Provider<ApiV2> apiV2Provider;

  private final Provider<Gson> gsonProvider;

  public RepositoriesModule_IssueActionServiceRepositoryFactory(RepositoriesModule module,
      Provider<SCFServiceV2> scfProvider, Provider<ApiV2> apiV2Provider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.scfProvider = scfProvider;
    this.apiV2Provider = apiV2Provider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public IssueActionService get() {
    // Each call resolves the three Providers again and runs the module method, so caching comes
    // only from outside this factory.
    return issueActionServiceRepository(module, scfProvider.get(), apiV2Provider.get(), gsonProvider.get());
  }

  public static RepositoriesModule_IssueActionServiceRepositoryFactory create(
      RepositoriesModule module, Provider<SCFServiceV2> scfProvider,
      Provider<ApiV2> apiV2Provider, Provider<Gson> gsonProvider) {
    return new RepositoriesModule_IssueActionServiceRepositoryFactory(module, scfProvider, apiV2Provider, gsonProvider);
  }

  public static IssueActionService issueActionServiceRepository(RepositoriesModule instance,
      SCFServiceV2 scfServiceV2, ApiV2 apiV2, Gson gson) {
    // A null from the module method becomes a NullPointerException here instead of reaching
    // consumers.
    return Preconditions.checkNotNullFromProvides(instance.issueActionServiceRepository(scfServiceV2, apiV2, gson));
  }
}
