/*
 * Supplies a UserCommentsRepository by resolving SCFServiceV2 and Retrofit and passing both to the
 * module instance's providesUserCommentsRepository. On every get the service provider is resolved
 * first, then Retrofit. This class stores only the module and the two providers.
 */
package com.obmenix.ma.android.dagger.common.modules;

import com.obmenix.ma.android.api.SCFServiceV2;
import com.obmenix.ma.android.data.UserCommentsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RepositoriesModule_ProvidesUserCommentsRepositoryFactory implements Factory<UserCommentsRepository> {
  private final RepositoriesModule module;

  private final Provider<SCFServiceV2> scfServiceV2Provider;

  private final Provider<Retrofit> retrofitProvider;

  public RepositoriesModule_ProvidesUserCommentsRepositoryFactory(RepositoriesModule module,
      Provider<SCFServiceV2> scfServiceV2Provider, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.scfServiceV2Provider = scfServiceV2Provider;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UserCommentsRepository get() {
    // Both providers are asked again on every call, so this factory never holds a repository
    // between calls; if the service provider throws, Retrofit is not resolved.
    return providesUserCommentsRepository(module, scfServiceV2Provider.get(), retrofitProvider.get());
  }

  public static RepositoriesModule_ProvidesUserCommentsRepositoryFactory create(
      RepositoriesModule module, Provider<SCFServiceV2> scfServiceV2Provider,
      Provider<Retrofit> retrofitProvider) {
    return new RepositoriesModule_ProvidesUserCommentsRepositoryFactory(module, scfServiceV2Provider, retrofitProvider);
  }

  public static UserCommentsRepository providesUserCommentsRepository(RepositoriesModule instance,
      SCFServiceV2 scfServiceV2, Retrofit retrofit) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null, so a null
    // comments repository is never handed out.
    return Preconditions.checkNotNullFromProvides(instance.providesUserCommentsRepository(scfServiceV2, retrofit));
  }
}
