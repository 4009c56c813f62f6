/*
 * Supplies a UserIssuesRepository by resolving SCFServiceV2 and Retrofit and handing both to the
 * module instance's providesUserIssuesRepository. Each get resolves the service first and Retrofit
 * second, then calls the module again. The only state kept here is the module and the two
 * providers.
 */
package com.obmenix.ma.android.dagger.common.modules;

import com.obmenix.ma.android.api.SCFServiceV2;
import com.obmenix.ma.android.data.UserIssuesRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RepositoriesModule_ProvidesUserIssuesRepositoryFactory implements Factory<UserIssuesRepository> {
  private final RepositoriesModule module;

  private final Provider<SCFServiceV2> scfServiceV2Provider;

  private final Provider<Retrofit> retrofitProvider;

  public RepositoriesModule_ProvidesUserIssuesRepositoryFactory(RepositoriesModule module,
      Provider<SCFServiceV2> scfServiceV2Provider, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.scfServiceV2Provider = scfServiceV2Provider;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UserIssuesRepository get() {
    // Left-to-right argument evaluation means a failure in the SCFServiceV2 provider stops
    // Retrofit resolution and the module call.
    return providesUserIssuesRepository(module, scfServiceV2Provider.get(), retrofitProvider.get());
  }

  public static RepositoriesModule_ProvidesUserIssuesRepositoryFactory create(
      RepositoriesModule module, Provider<SCFServiceV2> scfServiceV2Provider,
      Provider<Retrofit> retrofitProvider) {
    return new RepositoriesModule_ProvidesUserIssuesRepositoryFactory(module, scfServiceV2Provider, retrofitProvider);
  }

  public static UserIssuesRepository providesUserIssuesRepository(RepositoriesModule instance,
      SCFServiceV2 scfServiceV2, Retrofit retrofit) {
    // A null result from the module is turned into a NullPointerException here, for this static
    // path and for get.
    return Preconditions.checkNotNullFromProvides(instance.providesUserIssuesRepository(scfServiceV2, retrofit));
  }
}
