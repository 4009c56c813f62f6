/*
 * Wraps RepositoriesModule.provideBoardsRepository as a Dagger Factory. Its single ApiV2 Provider
 * is resolved on every get(), and the value goes through the static helper into the module method.
 */
package com.obmenix.ma.android.dagger.common.modules;

import com.obmenix.ma.android.data.board.BoardsRepository;
import com.obmenix.ma.android.repository.ApiV2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesModule_ProvideBoardsRepositoryFactory implements Factory<BoardsRepository> {
  private final RepositoriesModule module;

  private final Provider<ApiV2> apiV2Provider;

  public RepositoriesModule_ProvideBoardsRepositoryFactory(RepositoriesModule module,
      Provider<ApiV2> apiV2Provider) {
    this.module = module;
    this.apiV2Provider = apiV2Provider;
  }

  @Override
  public BoardsRepository get() {
    return provideBoardsRepository(module, apiV2Provider.get());
  }

  public static RepositoriesModule_ProvideBoardsRepositoryFactory create(RepositoriesModule module,
      Provider<ApiV2> apiV2Provider) {
    return new RepositoriesModule_ProvideBoardsRepositoryFactory(module, apiV2Provider);
  }

  public static BoardsRepository provideBoardsRepository(RepositoriesModule instance,
      ApiV2 apiV2) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideBoardsRepository(apiV2));
  }
}
