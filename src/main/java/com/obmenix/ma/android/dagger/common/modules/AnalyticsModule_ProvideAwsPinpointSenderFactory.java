/*
 * Wraps AnalyticsModule.provideAwsPinpointSender in Dagger's Factory interface. get() pulls an
 * AwsPinpointEventSender from the stored provider and passes it to the static helper, which calls
 * the module method. Nothing is cached here, so each get() asks the provider again.
 */
package com.obmenix.ma.android.dagger.common.modules;

import com.obmenix.ma.android.analytics.AwsPinpointEventSender;
import com.obmenix.ma.android.analytics.EventTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsModule_ProvideAwsPinpointSenderFactory implements Factory<EventTracker.Sender> {
  private final AnalyticsModule module;

  private final Provider<AwsPinpointEventSender> eventSenderProvider;

  public AnalyticsModule_ProvideAwsPinpointSenderFactory(AnalyticsModule module,
      Provider<AwsPinpointEventSender> eventSenderProvider) {
    this.module = module;
    this.eventSenderProvider = eventSenderProvider;
  }

  @Override
  public EventTracker.Sender get() {
    return provideAwsPinpointSender(module, eventSenderProvider.get());
  }

  public static AnalyticsModule_ProvideAwsPinpointSenderFactory create(AnalyticsModule module,
      Provider<AwsPinpointEventSender> eventSenderProvider) {
    return new AnalyticsModule_ProvideAwsPinpointSenderFactory(module, eventSenderProvider);
  }

  public static EventTracker.Sender provideAwsPinpointSender(AnalyticsModule module,
      AwsPinpointEventSender eventSender) {
    // checkNotNullFromProvides throws if the module method returns null, so the failure surfaces
    // here rather than inside the sender set.
    return Preconditions.checkNotNullFromProvides(module.provideAwsPinpointSender(eventSender));
  }
}
