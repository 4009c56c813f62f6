/*
 * Supplies an InvalidMessageRenderer from NetworkModule without other dependencies. get() just
 * calls provideInvalidMessageRenderer on the stored module and rejects a null result.
 */
package com.obmenix.ma.android.dagger.common.modules;

import com.obmenix.ma.android.push.InvalidMessageRenderer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideInvalidMessageRendererFactory
    implements Factory<InvalidMessageRenderer> {
  private final NetworkModule module;

  public NetworkModule_ProvideInvalidMessageRendererFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public InvalidMessageRenderer get() {
    // No instance is kept, so whether repeated calls share one renderer depends on the module
    // method alone.
    return provideInvalidMessageRenderer(module);
  }

  public static NetworkModule_ProvideInvalidMessageRendererFactory create(
      NetworkModule module) {
    return new NetworkModule_ProvideInvalidMessageRendererFactory(module);
  }

  public static InvalidMessageRenderer provideInvalidMessageRenderer(
      NetworkModule instance) {
    // A null renderer raises NullPointerException here instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideInvalidMessageRenderer());
  }
}
