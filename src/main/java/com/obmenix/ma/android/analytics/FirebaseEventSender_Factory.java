/*
 * Dagger factory that builds FirebaseEventSender objects from three providers: the
 * FirebaseAnalytics instance, a map of string attributes and a map of double metrics. Nothing is
 * cached. Each call to get reads a new value from every provider and passes the values to
 * newInstance. create wraps a set of providers in a factory, and newInstance builds a sender
 * directly from values that are already available.
 */
package com.obmenix.ma.android.analytics;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

public final class FirebaseEventSender_Factory implements Factory<FirebaseEventSender> {
  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  private final Provider<Map<String, String>> globalAttributesProvider;

  private final Provider<Map<String, Double>> globalMetricsProvider;

  public FirebaseEventSender_Factory(
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<Map<String, String>> globalAttributesProvider,
      Provider<Map<String, Double>> globalMetricsProvider) {
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.globalAttributesProvider = globalAttributesProvider;
    this.globalMetricsProvider = globalMetricsProvider;
  }

  @Override
  public FirebaseEventSender get() {
    // All three providers are read on every call, in the constructor's argument order: analytics,
    // then attributes, then metrics.
    return newInstance(firebaseAnalyticsProvider.get(), globalAttributesProvider.get(), globalMetricsProvider.get());
  }

  public static FirebaseEventSender_Factory create(
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<Map<String, String>> globalAttributesProvider,
      Provider<Map<String, Double>> globalMetricsProvider) {
    return new FirebaseEventSender_Factory(firebaseAnalyticsProvider, globalAttributesProvider, globalMetricsProvider);
  }

  public static FirebaseEventSender newInstance(FirebaseAnalytics firebaseAnalytics,
      Map<String, String> globalAttributes, Map<String, Double> globalMetrics) {
    return new FirebaseEventSender(firebaseAnalytics, globalAttributes, globalMetrics);
  }
}
