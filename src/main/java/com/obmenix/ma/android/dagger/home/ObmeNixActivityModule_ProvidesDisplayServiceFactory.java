/*
 * Supplies DisplayService from ObmeNixActivityModule. get delegates to the static
 * providesDisplayService, which calls the module and throws NullPointerException if it returns
 * null.
 */
package com.obmenix.ma.android.dagger.home;

import com.obmenix.ma.android.service.DisplayService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ObmeNixActivityModule_ProvidesDisplayServiceFactory
    implements Factory<DisplayService> {
  private final ObmeNixActivityModule module;

  public ObmeNixActivityModule_ProvidesDisplayServiceFactory(
      ObmeNixActivityModule module) {
    this.module = module;
  }

  @Override
  public DisplayService get() {
    return providesDisplayService(module);
  }

  /**
   * Static entry used to wire this factory into a component; it only stores the module, so nothing
   * is provided until get is called.
   */
  public static ObmeNixActivityModule_ProvidesDisplayServiceFactory create(
      ObmeNixActivityModule module) {
    return new ObmeNixActivityModule_ProvidesDisplayServiceFactory(module);
  }

  public static DisplayService providesDisplayService(ObmeNixActivityModule instance) {
    return Preconditions.checkNotNull(
        instance.providesDisplayService(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
