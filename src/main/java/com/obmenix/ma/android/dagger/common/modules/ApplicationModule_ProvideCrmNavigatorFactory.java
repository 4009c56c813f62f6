/*
 * Supplies a CrmNavigator built from a Context: get() first pulls a Context from contextProvider,
 * then passes it with the stored module to the static provideCrmNavigator(), which calls the
 * module and rejects a null result. The Context provider is resolved on every get(), so its own
 * scoping decides whether the same Context is reused.
 */
package com.obmenix.ma.android.dagger.common.modules;

import android.content.Context;

import com.obmenix.ma.android.issues.CrmNavigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds a CrmNavigator over the application context on each get().
 */
public final class ApplicationModule_ProvideCrmNavigatorFactory implements Factory<CrmNavigator> {
  private final ApplicationModule module;

  /**
   * Resolved lazily inside get(), not in the constructor.
   */
  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideCrmNavigatorFactory(
      ApplicationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public CrmNavigator get() {
    return provideCrmNavigator(module, contextProvider.get());
  }

  public static ApplicationModule_ProvideCrmNavigatorFactory create(
      ApplicationModule module,
      Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideCrmNavigatorFactory(module, contextProvider);
  }

  public static CrmNavigator provideCrmNavigator(ApplicationModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideCrmNavigator(context));
  }
}
