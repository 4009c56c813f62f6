/*
 * Supplies an Integer by boxing the int that the module's provideContentResId() returns, through
 * get() and the static helper of the same name.
 */
package com.obmenix.ma.android.dagger.common.modules;

import dagger.internal.Factory;

/**
 * The platform content view id, boxed for the provider.
 */
public final class ApplicationModule_ProvideContentResIdFactory implements Factory<Integer> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideContentResIdFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Integer get() {
    return provideContentResId(module);
  }

  public static ApplicationModule_ProvideContentResIdFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideContentResIdFactory(module);
  }

  /**
   * Returns a primitive int, so no null check is needed; boxing happens only when get() returns it
   * as Integer.
   */
  public static int provideContentResId(ApplicationModule instance) {
    return instance.provideContentResId();
  }
}
