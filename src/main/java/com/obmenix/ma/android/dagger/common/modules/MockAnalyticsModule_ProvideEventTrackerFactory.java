/*
 * Supplies the EventTracker from MockAnalyticsModule. It needs no other bindings, so get() only
 * calls the module method and rejects a null result. Each call builds a new CombinedEventTracker
 * with its own LogcatEventSender, because no instance is kept here.
 */
package com.obmenix.ma.android.dagger.common.modules;

import com.obmenix.ma.android.analytics.EventTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MockAnalyticsModule_ProvideEventTrackerFactory
    implements Factory<EventTracker> {
  private final MockAnalyticsModule module;

  public MockAnalyticsModule_ProvideEventTrackerFactory(MockAnalyticsModule module) {
    this.module = module;
  }

  @Override
  public EventTracker get() {
    return provideEventTracker(module);
  }

  public static MockAnalyticsModule_ProvideEventTrackerFactory create(
      MockAnalyticsModule module) {
    return new MockAnalyticsModule_ProvideEventTrackerFactory(module);
  }

  public static EventTracker provideEventTracker(MockAnalyticsModule instance) {
    // The module method is invoked with no arguments, and its result must be non-null or a
    // NullPointerException is thrown.
    return Preconditions.checkNotNullFromProvides(instance.provideEventTracker());
  }
}
