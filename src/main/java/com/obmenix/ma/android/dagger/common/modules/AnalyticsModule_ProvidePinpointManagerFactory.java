/*
 * Wraps AnalyticsModule.providePinpointManager. get() resolves a PinpointConfiguration from its
 * provider and has the module build a PinpointManager from it. The module also registers
 * foreground and background session callbacks, so every uncached get() produces another manager
 * with its own callbacks.
 */
package com.obmenix.ma.android.dagger.common.modules;

import com.amazonaws.mobileconnectors.pinpoint.PinpointConfiguration;
import com.amazonaws.mobileconnectors.pinpoint.PinpointManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsModule_ProvidePinpointManagerFactory implements Factory<PinpointManager> {
  private final AnalyticsModule module;

  private final Provider<PinpointConfiguration> pinpointConfigProvider;

  public AnalyticsModule_ProvidePinpointManagerFactory(AnalyticsModule module,
      Provider<PinpointConfiguration> pinpointConfigProvider) {
    this.module = module;
    this.pinpointConfigProvider = pinpointConfigProvider;
  }

  @Override
  public PinpointManager get() {
    return providePinpointManager(module, pinpointConfigProvider.get());
  }

  public static AnalyticsModule_ProvidePinpointManagerFactory create(AnalyticsModule module,
      Provider<PinpointConfiguration> pinpointConfigProvider) {
    return new AnalyticsModule_ProvidePinpointManagerFactory(module, pinpointConfigProvider);
  }

  public static PinpointManager providePinpointManager(AnalyticsModule module,
      PinpointConfiguration pinpointConfiguration) {
    // Throws if the module returns no manager, stopping a null from flowing into the analytics
    // client factory.
    return Preconditions.checkNotNullFromProvides(module.providePinpointManager(pinpointConfiguration));
  }
}
