/*
 * Provides PushTokenManager by passing the SCFService binding to
 * NetworkModule.providePushTokenManager(). get() resolves SCFService from its provider on each
 * call and delegates to the static helper, which also lets callers build a manager from an
 * SCFService they already hold.
 */
package com.obmenix.ma.android.dagger.common.modules;

import com.obmenix.ma.android.api.SCFService;
import com.obmenix.ma.android.pushNotification.PushTokenManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvidePushTokenManagerFactory implements Factory<PushTokenManager> {
  private final NetworkModule module;

  private final Provider<SCFService> scfServiceProvider;

  public NetworkModule_ProvidePushTokenManagerFactory(NetworkModule module,
      Provider<SCFService> scfServiceProvider) {
    this.module = module;
    this.scfServiceProvider = scfServiceProvider;
  }

  @Override
  public PushTokenManager get() {
    return providePushTokenManager(module, scfServiceProvider.get());
  }

  public static NetworkModule_ProvidePushTokenManagerFactory create(NetworkModule module,
      Provider<SCFService> scfServiceProvider) {
    return new NetworkModule_ProvidePushTokenManagerFactory(module, scfServiceProvider);
  }

  public static PushTokenManager providePushTokenManager(NetworkModule instance,
      SCFService scfService) {
    // Throws a NullPointerException if the module hands back null, so no null manager is injected.
    return Preconditions.checkNotNullFromProvides(instance.providePushTokenManager(scfService));
  }
}
