/*
 * Wraps AnalyticsModule.provideFirebaseSender. get() resolves a FirebaseEventSender from its
 * provider and passes it to the static helper, which calls the module and returns the sender as an
 * EventTracker.Sender. Each call goes back to the provider, since this class caches nothing.
 */
package com.obmenix.ma.android.dagger.common.modules;

import com.obmenix.ma.android.analytics.EventTracker;
import com.obmenix.ma.android.analytics.FirebaseEventSender;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsModule_ProvideFirebaseSenderFactory
    implements Factory<EventTracker.Sender> {
  private final AnalyticsModule module;

  private final Provider<FirebaseEventSender> eventSenderProvider;

  public AnalyticsModule_ProvideFirebaseSenderFactory(AnalyticsModule module,
      Provider<FirebaseEventSender> eventSenderProvider) {
    this.module = module;
    this.eventSenderProvider = eventSenderProvider;
  }

  @Override
  public EventTracker.Sender get() {
    return provideFirebaseSender(module, eventSenderProvider.get());
  }

  public static AnalyticsModule_ProvideFirebaseSenderFactory create(AnalyticsModule module,
      Provider<FirebaseEventSender> eventSenderProvider) {
    return new AnalyticsModule_ProvideFirebaseSenderFactory(module, eventSenderProvider);
  }

  public static EventTracker.Sender provideFirebaseSender(AnalyticsModule module,
      FirebaseEventSender eventSender) {
    // The static form lets callers that already hold a FirebaseEventSender skip the provider; a
    // null return from the module still throws.
    return Preconditions.checkNotNullFromProvides(module.provideFirebaseSender(eventSender));
  }
}
