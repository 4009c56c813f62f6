/*
 * Supplies a Context for injection by routing get() through the static context(), which asks the
 * stored module and rejects null.
 */
package com.obmenix.ma.android.dagger.common.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Hands out the application instance the module was built with, as a Context.
 */
public final class ApplicationModule_ContextFactory implements Factory<Context> {
  private final ApplicationModule module;

  public ApplicationModule_ContextFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return context(module);
  }

  public static ApplicationModule_ContextFactory create(ApplicationModule module) {
    return new ApplicationModule_ContextFactory(module);
  }

  public static Context context(ApplicationModule instance) {
    // Each call asks the module again, so whether the same object comes back depends on the
    // module, not on this class.
    return Preconditions.checkNotNullFromProvides(instance.context());
  }
}
