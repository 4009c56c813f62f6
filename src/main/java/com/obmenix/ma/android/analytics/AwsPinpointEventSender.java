/*
 * Converts the app's Event objects into Pinpoint events. sendEvent creates an event from the name,
 * then copies the global attributes, the global metrics and the event's own attributes, in that
 * order, and records the result. Screen views go through the same path unchanged.
 */
package com.obmenix.ma.android.analytics;

import com.amazonaws.mobileconnectors.pinpoint.analytics.AnalyticsClient;
import com.amazonaws.mobileconnectors.pinpoint.analytics.AnalyticsEvent;
import com.obmenix.ma.android.dagger.common.modules.GlobalAttributes;
import com.obmenix.ma.android.dagger.common.modules.GlobalMetrics;

import java.util.Map;

import javax.inject.Inject;

/**
 * Records events with the Pinpoint analytics client, with the global attributes and metrics
 * added; the client submits them when the app goes to the background.
 */
public class AwsPinpointEventSender implements EventTracker.Sender {

    private final AnalyticsClient analyticsClient;
    /**
     * Both global maps are read again on every send, so each event carries their contents at the
     * time it is sent.
     */
    private final Map<String, String> globalAttributes;
    private final Map<String, Double> globalMetrics;

    @Inject
    public AwsPinpointEventSender(AnalyticsClient analyticsClient,
                                  @GlobalAttributes Map<String, String> globalAttributes,
                                  @GlobalMetrics Map<String, Double> globalMetrics) {
        this.analyticsClient = analyticsClient;
        this.globalAttributes = globalAttributes;
        this.globalMetrics = globalMetrics;
    }

    @Override
    public void sendScreenView(ScreenViewEvent screenViewEvent) {
        // A screen view gets no special treatment; its name and attributes come from the event
        // itself.
        sendEvent(screenViewEvent);
    }

    @Override
    public void sendEvent(Event event) {
        AnalyticsEvent analyticsEvent = analyticsClient.createEvent(event.getName());
        for (Map.Entry<String, String> entry : globalAttributes.entrySet()) {
            analyticsEvent.withAttribute(entry.getKey(), entry.getValue());
        }
        for (Map.Entry<String, Double> entry : globalMetrics.entrySet()) {
            analyticsEvent.withMetric(entry.getKey(), entry.getValue());
        }
        // The event's own attributes are added after the global ones, so an event key that matches
        // a global key is set last.
        for (Map.Entry<String, String> entry : event.getAttributes().entrySet()) {
            analyticsEvent.withAttribute(entry.getKey(), entry.getValue());
        }
        analyticsClient.recordEvent(analyticsEvent);
    }
}
