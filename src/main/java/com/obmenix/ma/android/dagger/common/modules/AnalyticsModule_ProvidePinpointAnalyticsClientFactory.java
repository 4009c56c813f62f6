/*
 * Wraps AnalyticsModule.providePinpointAnalyticsClient. get() first resolves a PinpointManager
 * from its provider, which may trigger building the Pinpoint configuration and manager, then asks
 * the module to read that manager's analytics client. This class stores no client, so each get()
 * repeats both steps.
 */
package com.obmenix.ma.android.dagger.common.modules;

import com.amazonaws.mobileconnectors.pinpoint.PinpointManager;
import com.amazonaws.mobileconnectors.pinpoint.analytics.AnalyticsClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsModule_ProvidePinpointAnalyticsClientFactory implements Factory<AnalyticsClient> {
  private final AnalyticsModule module;

  private final Provider<PinpointManager> pinpointManagerProvider;

  public AnalyticsModule_ProvidePinpointAnalyticsClientFactory(AnalyticsModule module,
      Provider<PinpointManager> pinpointManagerProvider) {
    this.module = module;
    this.pinpointManagerProvider = pinpointManagerProvider;
  }

  @Override
  public AnalyticsClient get() {
    return providePinpointAnalyticsClient(module, pinpointManagerProvider.get());
  }

  public static AnalyticsModule_ProvidePinpointAnalyticsClientFactory create(AnalyticsModule module,
      Provider<PinpointManager> pinpointManagerProvider) {
    return new AnalyticsModule_ProvidePinpointAnalyticsClientFactory(module, pinpointManagerProvider);
  }

  public static AnalyticsClient providePinpointAnalyticsClient(AnalyticsModule module,
      PinpointManager pinpointManager) {
    // Throws if the manager yields no analytics client, so a null never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(module.providePinpointAnalyticsClient(pinpointManager));
  }
}
