/*
 * Stand-in for AWS Pinpoint (analytics service, not rebuilt): an event type with its string attributes and
 * numeric metrics.
 */
package com.amazonaws.mobileconnectors.pinpoint.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

public class AnalyticsEvent {
  final String eventType;
  final Map<String, String> attributes = new LinkedHashMap<>();
  final Map<String, Double> metrics = new LinkedHashMap<>();

  AnalyticsEvent(String eventType) {
    this.eventType = eventType;
  }

  public AnalyticsEvent withAttribute(String name, String value) {
    attributes.put(name, value);
    return this;
  }

  public AnalyticsEvent withMetric(String name, Double value) {
    metrics.put(name, value);
    return this;
  }
}
