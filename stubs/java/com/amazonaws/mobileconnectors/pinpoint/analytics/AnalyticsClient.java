/*
 * Stand-in for AWS Pinpoint (analytics service, not rebuilt): records events in memory until they are
 * submitted. There is no service to submit to, so submitting drops the recorded events.
 */
package com.amazonaws.mobileconnectors.pinpoint.analytics;

import java.util.ArrayList;
import java.util.List;

public class AnalyticsClient {
  private final List<AnalyticsEvent> recordedEvents = new ArrayList<>();

  public AnalyticsEvent createEvent(String eventType) {
    return new AnalyticsEvent(eventType);
  }

  public synchronized void recordEvent(AnalyticsEvent event) {
    recordedEvents.add(event);
  }

  public synchronized void submitEvents() {
    recordedEvents.clear();
  }
}
