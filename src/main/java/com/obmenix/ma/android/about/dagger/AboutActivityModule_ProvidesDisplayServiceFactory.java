/*
 * Supplies a DisplayService by calling providesDisplayService on the stored AboutActivityModule
 * each time get runs. create and the constructor only capture the module.
 */
package com.obmenix.ma.android.about.dagger;

import com.obmenix.ma.android.service.DisplayService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AboutActivityModule_ProvidesDisplayServiceFactory implements Factory<DisplayService> {
  private final AboutActivityModule module;

  public AboutActivityModule_ProvidesDisplayServiceFactory(AboutActivityModule module) {
    this.module = module;
  }

  @Override
  public DisplayService get() {
    return providesDisplayService(module);
  }

  public static AboutActivityModule_ProvidesDisplayServiceFactory create(AboutActivityModule module) {
    return new AboutActivityModule_ProvidesDisplayServiceFactory(module);
  }

  /** Proxies {@link AboutActivityModule#providesDisplayService()}. */
  public static DisplayService providesDisplayService(AboutActivityModule instance) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null never reaches the consumer.
    return Preconditions.checkNotNullFromProvides(instance.providesDisplayService());
  }
}
