/*
 * Builds CombinedEventTracker for the injection graph: get asks sendersProvider for the current
 * set each time it is called and returns a new tracker over that set. create takes the provider,
 * while newInstance takes a set the caller already holds.
 */
package com.obmenix.ma.android.analytics;

import dagger.internal.Factory;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger factory: every get() builds a new tracker over the current set of senders.
 */
public final class CombinedEventTracker_Factory implements Factory<CombinedEventTracker> {
  private final Provider<Set<EventTracker.Sender>> sendersProvider;

  public CombinedEventTracker_Factory(Provider<Set<EventTracker.Sender>> sendersProvider) {
    this.sendersProvider = sendersProvider;
  }

  @Override
  public CombinedEventTracker get() {
    return newInstance(sendersProvider.get());
  }

  public static CombinedEventTracker_Factory create(
      Provider<Set<EventTracker.Sender>> sendersProvider) {
    return new CombinedEventTracker_Factory(sendersProvider);
  }

  public static CombinedEventTracker newInstance(Set<EventTracker.Sender> senders) {
    return new CombinedEventTracker(senders);
  }
}
