/*
 * Wraps AnalyticsModule.provideLogcatEventSender. get() resolves a LogcatEventSender from its
 * provider and passes it through the module, which returns it typed as EventTracker.Sender for the
 * sender set. The provider is consulted on every call because this class stores no instance.
 */
package com.obmenix.ma.android.dagger.common.modules;

import com.obmenix.ma.android.analytics.EventTracker;
import com.obmenix.ma.android.analytics.LogcatEventSender;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsModule_ProvideLogcatEventSenderFactory
    implements Factory<EventTracker.Sender> {
  private final AnalyticsModule module;

  private final Provider<LogcatEventSender> eventSenderProvider;

  public AnalyticsModule_ProvideLogcatEventSenderFactory(AnalyticsModule module,
      Provider<LogcatEventSender> eventSenderProvider) {
    this.module = module;
    this.eventSenderProvider = eventSenderProvider;
  }

  @Override
  public EventTracker.Sender get() {
    return provideLogcatEventSender(module, eventSenderProvider.get());
  }

  public static AnalyticsModule_ProvideLogcatEventSenderFactory create(AnalyticsModule module,
      Provider<LogcatEventSender> eventSenderProvider) {
    return new AnalyticsModule_ProvideLogcatEventSenderFactory(module, eventSenderProvider);
  }

  public static EventTracker.Sender provideLogcatEventSender(AnalyticsModule module,
      LogcatEventSender eventSender) {
    // checkNotNullFromProvides makes a null sender from the module throw immediately.
    return Preconditions.checkNotNullFromProvides(module.provideLogcatEventSender(eventSender));
  }
}
