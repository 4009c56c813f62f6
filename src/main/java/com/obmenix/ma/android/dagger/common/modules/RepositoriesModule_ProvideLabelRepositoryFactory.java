/*
 * Supplies a LabelRepository by calling provideLabelRepository on the stored module instance,
 * which takes no dependencies; each get calls the module again.
 */
package com.obmenix.ma.android.dagger.common.modules;

import com.obmenix.ma.android.data.LabelRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoriesModule_ProvideLabelRepositoryFactory implements Factory<LabelRepository> {
  private final RepositoriesModule module;

  public RepositoriesModule_ProvideLabelRepositoryFactory(RepositoriesModule module) {
    this.module = module;
  }

  @Override
  public LabelRepository get() {
    // No providers are involved, so get can fail only on a null module or a null result from the
    // module.
    return provideLabelRepository(module);
  }

  public static RepositoriesModule_ProvideLabelRepositoryFactory create(RepositoriesModule module) {
    return new RepositoriesModule_ProvideLabelRepositoryFactory(module);
  }

  public static LabelRepository provideLabelRepository(RepositoriesModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideLabelRepository());
  }
}
