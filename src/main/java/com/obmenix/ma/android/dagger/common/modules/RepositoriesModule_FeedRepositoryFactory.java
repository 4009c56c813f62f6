/*
 * Adapts RepositoriesModule.feedRepository to Dagger's Factory interface by storing the module
 * instance and one Provider per dependency. Each get() pulls a value from every Provider and calls
 * the module method through the static feedRepository helper. The factory keeps no result of its
 * own, so any reuse across calls depends on how the component wraps it. The static helper also
 * lets a caller that already holds the five dependencies build the repository without any
 * Provider.
 */
package com.obmenix.ma.android.dagger.common.modules;

import com.google.gson.Gson;
import com.obmenix.ma.android.api.SCFServiceV2;
import com.obmenix.ma.android.data.SearchFilterRepository;
import com.obmenix.ma.android.issues.FeedRepository;
import com.obmenix.ma.android.issues.IssueActionService;
import com.obmenix.ma.android.repository.ApiV2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesModule_FeedRepositoryFactory implements Factory<FeedRepository> {
  /**
   * Kept because feedRepository is an instance method of the module, not a static one.
   */
  private final RepositoriesModule module;

  private final Provider<SCFServiceV2> scfProvider;

  private final Provider<ApiV2> apiV2Provider;

  private final Provider<Gson> gsonProvider;

  private final Provider<IssueActionService> issueActionServiceProvider;

  private final Provider<SearchFilterRepository> searchFilterRepositoryProvider;

  public RepositoriesModule_FeedRepositoryFactory(RepositoriesModule module,
      Provider<SCFServiceV2> scfProvider, Provider<ApiV2> apiV2Provider,
      Provider<Gson> gsonProvider, Provider<IssueActionService> issueActionServiceProvider,
      Provider<SearchFilterRepository> searchFilterRepositoryProvider) {
    this.module = module;
    this.scfProvider = scfProvider;
    this.apiV2Provider = apiV2Provider;
    this.gsonProvider = gsonProvider;
    this.issueActionServiceProvider = issueActionServiceProvider;
    this.searchFilterRepositoryProvider = searchFilterRepositoryProvider;
  }

  @Override
  public FeedRepository get() {
    // Providers are read in the module method's parameter order, and each get() call makes the
    // module construct a new FeedRepositoryImpl.
    return feedRepository(module, scfProvider.get(), apiV2Provider.get(), gsonProvider.get(), issueActionServiceProvider.get(), searchFilterRepositoryProvider.get());
  }

  public static RepositoriesModule_FeedRepositoryFactory create(RepositoriesModule module,
      Provider<SCFServiceV2> scfProvider, Provider<ApiV2> apiV2Provider,
      Provider<Gson> gsonProvider, Provider<IssueActionService> issueActionServiceProvider,
      Provider<SearchFilterRepository> searchFilterRepositoryProvider) {
    // Does nothing beyond the constructor; it exists so callers can build the factory through a
    // static method.
    return new RepositoriesModule_FeedRepositoryFactory(module, scfProvider, apiV2Provider, gsonProvider, issueActionServiceProvider, searchFilterRepositoryProvider);
  }

  public static FeedRepository feedRepository(RepositoriesModule instance,
      SCFServiceV2 scfServiceV2, ApiV2 apiV2, Gson gson, IssueActionService issueActionService,
      SearchFilterRepository searchFilterRepository) {
    // checkNotNullFromProvides throws a NullPointerException if the @Provides method returns null,
    // because the binding is not declared nullable.
    return Preconditions.checkNotNullFromProvides(instance.feedRepository(scfServiceV2, apiV2, gson, issueActionService, searchFilterRepository));
  }
}
