/*
 * Supplies the Portal binding from NetworkModule.providePortal(), which needs no other bindings,
 * so the factory holds only the module instance.
 */
package com.obmenix.ma.android.dagger.common.modules;

import com.sytenix.portal.Portal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvidePortalFactory implements Factory<Portal> {
  private final NetworkModule module;

  public NetworkModule_ProvidePortalFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Portal get() {
    return providePortal(module);
  }

  public static NetworkModule_ProvidePortalFactory create(NetworkModule module) {
    return new NetworkModule_ProvidePortalFactory(module);
  }

  public static Portal providePortal(NetworkModule instance) {
    // A null Portal from the module fails here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providePortal());
  }
}
