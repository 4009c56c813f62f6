/*
 * Builds FeedRepositoryImpl objects through Dagger's Factory interface. The instance holds five
 * Providers, and get() resolves each one and hands the values to newInstance, which calls the
 * constructor directly, so every get() yields a new repository. create and the constructor only
 * store providers. newInstance lets callers that already hold resolved values skip the providers.
 */
package com.obmenix.ma.android.issues;

import com.google.gson.Gson;
import com.obmenix.ma.android.api.SCFServiceV2;
import com.obmenix.ma.android.data.SearchFilterRepository;
import com.obmenix.ma.android.repository.ApiV2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeedRepositoryImpl_Factory implements Factory<FeedRepositoryImpl> {
  private final Provider<SCFServiceV2> scfProvider;

  private final Provider<ApiV2> apiV2Provider;

  private final Provider<Gson> gsonProvider;

  private final Provider<IssueActionService> issueActionServiceProvider;

  private final Provider<SearchFilterRepository> searchFilterRepositoryProvider;

  public FeedRepositoryImpl_Factory(Provider<SCFServiceV2> scfProvider,
      Provider<ApiV2> apiV2Provider, Provider<Gson> gsonProvider,
      Provider<IssueActionService> issueActionServiceProvider,
      Provider<SearchFilterRepository> searchFilterRepositoryProvider) {
    this.scfProvider = scfProvider;
    this.apiV2Provider = apiV2Provider;
    this.gsonProvider = gsonProvider;
    this.issueActionServiceProvider = issueActionServiceProvider;
    this.searchFilterRepositoryProvider = searchFilterRepositoryProvider;
  }

  @Override
  public FeedRepositoryImpl get() {
    // Values are resolved on each call and passed in FeedRepositoryImpl's constructor order, so
    // any change to that constructor must be mirrored here and in newInstance.
    return newInstance(scfProvider.get(), apiV2Provider.get(), gsonProvider.get(), issueActionServiceProvider.get(), searchFilterRepositoryProvider.get());
  }

  public static FeedRepositoryImpl_Factory create(Provider<SCFServiceV2> scfProvider,
      Provider<ApiV2> apiV2Provider, Provider<Gson> gsonProvider,
      Provider<IssueActionService> issueActionServiceProvider,
      Provider<SearchFilterRepository> searchFilterRepositoryProvider) {
    return new FeedRepositoryImpl_Factory(scfProvider, apiV2Provider, gsonProvider, issueActionServiceProvider, searchFilterRepositoryProvider);
  }

  /**
   * Static so it can be called with already-resolved values; it adds no checks, so its arguments
   * pass straight to the constructor.
   */
  public static FeedRepositoryImpl newInstance(SCFServiceV2 scf, ApiV2 apiV2, Gson gson,
      IssueActionService issueActionService, SearchFilterRepository searchFilterRepository) {
    return new FeedRepositoryImpl(scf, apiV2, gson, issueActionService, searchFilterRepository);
  }
}
