/*
 * Wraps AnalyticsModule.provideEventTracker. get() takes a CombinedEventTracker from its provider
 * and passes it through the module method, returning it typed as EventTracker. The factory stores
 * only the module and the provider and keeps no result between calls.
 */
package com.obmenix.ma.android.dagger.common.modules;

import com.obmenix.ma.android.analytics.CombinedEventTracker;
import com.obmenix.ma.android.analytics.EventTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsModule_ProvideEventTrackerFactory implements Factory<EventTracker> {
  private final AnalyticsModule module;

  private final Provider<CombinedEventTracker> combinedEventTrackerProvider;

  public AnalyticsModule_ProvideEventTrackerFactory(AnalyticsModule module,
      Provider<CombinedEventTracker> combinedEventTrackerProvider) {
    this.module = module;
    this.combinedEventTrackerProvider = combinedEventTrackerProvider;
  }

  @Override
  public EventTracker get() {
    return provideEventTracker(module, combinedEventTrackerProvider.get());
  }

  public static AnalyticsModule_ProvideEventTrackerFactory create(AnalyticsModule module,
      Provider<CombinedEventTracker> combinedEventTrackerProvider) {
    return new AnalyticsModule_ProvideEventTrackerFactory(module, combinedEventTrackerProvider);
  }

  public static EventTracker provideEventTracker(AnalyticsModule module,
      CombinedEventTracker eventTracker) {
    // A null result from the module method raises an exception here instead of being handed to
    // whoever asked for EventTracker.
    return Preconditions.checkNotNullFromProvides(module.provideEventTracker(eventTracker));
  }
}
