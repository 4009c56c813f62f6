/*
 * Stand-in for AWS Pinpoint (analytics service, not rebuilt): starting and stopping a session records
 * a session event with the analytics client.
 */
package com.amazonaws.mobileconnectors.pinpoint.analytics;

public class SessionClient {
  private final AnalyticsClient analyticsClient;

  public SessionClient(AnalyticsClient analyticsClient) {
    this.analyticsClient = analyticsClient;
  }

  public void startSession() {
    analyticsClient.recordEvent(analyticsClient.createEvent("_session.start"));
  }

  public void stopSession() {
    analyticsClient.recordEvent(analyticsClient.createEvent("_session.stop"));
  }
}
