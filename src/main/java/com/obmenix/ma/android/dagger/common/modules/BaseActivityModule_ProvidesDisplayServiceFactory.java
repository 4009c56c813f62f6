/*
 * Exposes BaseActivityModule.providesDisplayService as a Factory with no dependencies. Each get()
 * calls the module and null-checks the returned DisplayService.
 */
package com.obmenix.ma.android.dagger.common.modules;

import com.obmenix.ma.android.service.DisplayService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaseActivityModule_ProvidesDisplayServiceFactory implements Factory<DisplayService> {
  private final BaseActivityModule module;

  public BaseActivityModule_ProvidesDisplayServiceFactory(BaseActivityModule module) {
    this.module = module;
  }

  @Override
  public DisplayService get() {
    return providesDisplayService(module);
  }

  public static BaseActivityModule_ProvidesDisplayServiceFactory create(
      BaseActivityModule module) {
    return new BaseActivityModule_ProvidesDisplayServiceFactory(module);
  }

  public static DisplayService providesDisplayService(BaseActivityModule instance) {
    // The static form is reused by get(). It throws if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesDisplayService());
  }
}
