/*
 * Exposes the scheduler module's splash delay as a Long provider, delegating get() to a static
 * method that returns a primitive long.
 */
package com.obmenix.ma.android.dagger.common.modules;

import dagger.internal.Factory;

/**
 * The splash delay in milliseconds, boxed for the provider.
 */
public final class SchedulerModule_ProvideSplashDelayFactory implements Factory<Long> {
  private final SchedulerModule module;

  public SchedulerModule_ProvideSplashDelayFactory(SchedulerModule module) {
    this.module = module;
  }

  @Override
  public Long get() {
    return provideSplashDelay(module);
  }

  public static SchedulerModule_ProvideSplashDelayFactory create(SchedulerModule module) {
    return new SchedulerModule_ProvideSplashDelayFactory(module);
  }

  public static long provideSplashDelay(SchedulerModule instance) {
    // A primitive needs no null check; boxing happens only when get() returns.
    return instance.provideSplashDelay();
  }
}
