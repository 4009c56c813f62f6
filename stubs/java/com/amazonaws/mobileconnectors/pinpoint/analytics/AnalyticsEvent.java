/*
 * Stand-in for AWS Pinpoint (analytics service, not rebuilt): an event type with its string attributes.
 */
package com.amazonaws.mobileconnectors.pinpoint.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

public class AnalyticsEvent {
  final String eventType;
  final Map<String, String> attributes = new LinkedHashMap<>();

  AnalyticsEvent(String eventType) {
    this.eventType = eventType;
  }

  public AnalyticsEvent withAttribute(String name, String value) {
    attributes.put(name, value);
    return this;
  }
}
