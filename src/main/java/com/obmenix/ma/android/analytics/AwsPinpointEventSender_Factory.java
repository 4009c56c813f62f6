/*
 * Builds AwsPinpointEventSender for the injection graph. create stores the three providers. get
 * asks each provider for a value at call time and passes the values to newInstance, which calls
 * the injected constructor. Nothing is cached, so every get() returns a new sender.
 */
package com.obmenix.ma.android.analytics;

import com.amazonaws.mobileconnectors.pinpoint.analytics.AnalyticsClient;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

/**
 * Dagger factory: every get() builds a new AwsPinpointEventSender from the current values of the
 * three providers.
 */
public final class AwsPinpointEventSender_Factory implements Factory<AwsPinpointEventSender> {
  private final Provider<AnalyticsClient> analyticsClientProvider;

  private final Provider<Map<String, String>> globalAttributesProvider;

  private final Provider<Map<String, Double>> globalMetricsProvider;

  public AwsPinpointEventSender_Factory(
      Provider<AnalyticsClient> analyticsClientProvider,
      Provider<Map<String, String>> globalAttributesProvider,
      Provider<Map<String, Double>> globalMetricsProvider) {
    this.analyticsClientProvider = analyticsClientProvider;
    this.globalAttributesProvider = globalAttributesProvider;
    this.globalMetricsProvider = globalMetricsProvider;
  }

  @Override
  public AwsPinpointEventSender get() {
    // The providers are queried in constructor order: client, then attributes, then metrics.
    return newInstance(analyticsClientProvider.get(), globalAttributesProvider.get(), globalMetricsProvider.get());
  }

  public static AwsPinpointEventSender_Factory create(
      Provider<AnalyticsClient> analyticsClientProvider,
      Provider<Map<String, String>> globalAttributesProvider,
      Provider<Map<String, Double>> globalMetricsProvider) {
    return new AwsPinpointEventSender_Factory(analyticsClientProvider, globalAttributesProvider, globalMetricsProvider);
  }

  /**
   * Static, so a caller that already holds the three values can build a sender without providers.
   */
  public static AwsPinpointEventSender newInstance(AnalyticsClient analyticsClient,
      Map<String, String> globalAttributes, Map<String, Double> globalMetrics) {
    return new AwsPinpointEventSender(analyticsClient, globalAttributes, globalMetrics);
  }
}
