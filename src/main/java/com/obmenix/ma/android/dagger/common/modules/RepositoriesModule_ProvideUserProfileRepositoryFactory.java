/*
 * Supplies a UserProfileRepository by resolving an ApiV2 provider and passing the client to the
 * module instance's provideUserProfileRepository. Nothing is resolved at construction; each get
 * resolves ApiV2 again and calls the module again.
 */
package com.obmenix.ma.android.dagger.common.modules;

import com.obmenix.ma.android.login.UserProfileRepository;
import com.obmenix.ma.android.repository.ApiV2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesModule_ProvideUserProfileRepositoryFactory implements Factory<UserProfileRepository> {
  private final RepositoriesModule module;

  private final Provider<ApiV2> apiv2Provider;

  public RepositoriesModule_ProvideUserProfileRepositoryFactory(RepositoriesModule module,
      Provider<ApiV2> apiv2Provider) {
    this.module = module;
    this.apiv2Provider = apiv2Provider;
  }

  @Override
  public UserProfileRepository get() {
    // A single provider call feeds the module, so a failure in ApiV2 resolution propagates
    // directly out of get.
    return provideUserProfileRepository(module, apiv2Provider.get());
  }

  public static RepositoriesModule_ProvideUserProfileRepositoryFactory create(
      RepositoriesModule module, Provider<ApiV2> apiv2Provider) {
    return new RepositoriesModule_ProvideUserProfileRepositoryFactory(module, apiv2Provider);
  }

  public static UserProfileRepository provideUserProfileRepository(RepositoriesModule instance,
      ApiV2 apiv2) {
    // A null repository from the module throws NullPointerException here rather than being
    // returned.
    return Preconditions.checkNotNullFromProvides(instance.provideUserProfileRepository(apiv2));
  }
}
