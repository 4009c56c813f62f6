/*
 * Stand-in for AWS Pinpoint (analytics service, not rebuilt): holds the analytics client and the
 * session client of one configuration. Events are kept on the device and sent nowhere.
 */
package com.amazonaws.mobileconnectors.pinpoint;

import com.amazonaws.mobileconnectors.pinpoint.analytics.AnalyticsClient;
import com.amazonaws.mobileconnectors.pinpoint.analytics.SessionClient;

public class PinpointManager {
  private final AnalyticsClient analyticsClient = new AnalyticsClient();
  private final SessionClient sessionClient = new SessionClient(analyticsClient);

  public PinpointManager(PinpointConfiguration configuration) {
  }

  public AnalyticsClient getAnalyticsClient() {
    return analyticsClient;
  }

  public SessionClient getSessionClient() {
    return sessionClient;
  }
}
