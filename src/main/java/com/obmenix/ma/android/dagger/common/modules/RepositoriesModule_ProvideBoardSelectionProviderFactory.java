/*
 * Supplies a BoardSelectionProvider by asking the repositories module to build one over a Context.
 * get() pulls the Context from its provider and delegates to the static
 * provideBoardSelectionProvider, which calls the module and checks the result for null.
 */
package com.obmenix.ma.android.dagger.common.modules;

import android.content.Context;

import com.obmenix.ma.android.providers.BoardSelectionProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds a board selection provider over the context on each get().
 */
public final class RepositoriesModule_ProvideBoardSelectionProviderFactory implements Factory<BoardSelectionProvider> {
  private final RepositoriesModule module;

  /**
   * The type is Context, not Application, so whichever Context the graph binds is the one used.
   */
  private final Provider<Context> contextProvider;

  public RepositoriesModule_ProvideBoardSelectionProviderFactory(
      RepositoriesModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public BoardSelectionProvider get() {
    // The Context is fetched anew on each call.
    return provideBoardSelectionProvider(module, contextProvider.get());
  }

  public static RepositoriesModule_ProvideBoardSelectionProviderFactory create(
      RepositoriesModule module,
      Provider<Context> contextProvider) {
    return new RepositoriesModule_ProvideBoardSelectionProviderFactory(module, contextProvider);
  }

  public static BoardSelectionProvider provideBoardSelectionProvider(
      RepositoriesModule instance,
      Context context) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideBoardSelectionProvider(context));
  }
}
