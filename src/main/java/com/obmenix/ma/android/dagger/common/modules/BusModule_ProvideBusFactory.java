package com.obmenix.ma.android.dagger.common.modules;

import com.squareup.otto.Bus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Each get() asks the module for a new Bus; the one shared bus comes from the scoped provider
 * that wraps this factory.
 */
public final class BusModule_ProvideBusFactory implements Factory<Bus> {
  private final BusModule module;

  public BusModule_ProvideBusFactory(BusModule module) {
    this.module = module;
  }

  @Override
  public Bus get() {
    return provideBus(module);
  }

  public static BusModule_ProvideBusFactory create(BusModule module) {
    return new BusModule_ProvideBusFactory(module);
  }

  public static Bus provideBus(BusModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideBus());
  }
}
