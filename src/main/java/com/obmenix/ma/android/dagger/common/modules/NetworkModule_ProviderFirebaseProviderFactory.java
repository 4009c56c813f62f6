/*
 * Provides FirebaseProvider from NetworkModule.providerFirebaseProvider(), which takes no
 * arguments, so the factory keeps only the module reference.
 */
package com.obmenix.ma.android.dagger.common.modules;

import com.obmenix.ma.android.providers.FirebaseProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProviderFirebaseProviderFactory implements Factory<FirebaseProvider> {
  private final NetworkModule module;

  public NetworkModule_ProviderFirebaseProviderFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public FirebaseProvider get() {
    return providerFirebaseProvider(module);
  }

  public static NetworkModule_ProviderFirebaseProviderFactory create(NetworkModule module) {
    return new NetworkModule_ProviderFirebaseProviderFactory(module);
  }

  public static FirebaseProvider providerFirebaseProvider(NetworkModule instance) {
    // Fails with a NullPointerException if the module returns null instead of injecting null.
    return Preconditions.checkNotNullFromProvides(instance.providerFirebaseProvider());
  }
}
