/*
 * Turns each analytics event into one Firebase Analytics call: the event name becomes the Firebase
 * event name, and a Bundle carries the shared global attributes and metrics plus the event's own
 * attributes. Screen views take the same path as ordinary events, so they are logged under their
 * own name.
 */
package com.obmenix.ma.android.analytics;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.obmenix.ma.android.dagger.common.modules.GlobalAttributes;
import com.obmenix.ma.android.dagger.common.modules.GlobalMetrics;

import java.util.Map;

import javax.inject.Inject;

/**
 * Logs events to Firebase Analytics with the global attributes and metrics added.
 */
public class FirebaseEventSender implements EventTracker.Sender {

    private final FirebaseAnalytics firebaseAnalytics;
    /**
     * Held by reference, not copied: the application graph gives this sender and the Pinpoint
     * sender the same two maps, and they are read again for every event.
     */
    private final Map<String, String> globalAttributes;
    private final Map<String, Double> globalMetrics;

    @Inject
    public FirebaseEventSender(FirebaseAnalytics firebaseAnalytics,
                               @GlobalAttributes Map<String, String> globalAttributes,
                               @GlobalMetrics Map<String, Double> globalMetrics) {
        this.firebaseAnalytics = firebaseAnalytics;
        this.globalAttributes = globalAttributes;
        this.globalMetrics = globalMetrics;
    }

    private Bundle bundleOf(Map<String, String> attributes) {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> entry : globalAttributes.entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());
        }
        // Metrics go in after the global attributes, so a metric with the same key as a global
        // attribute replaces that string with a double. A null metric value fails when it is
        // unboxed for putDouble.
        for (Map.Entry<String, Double> entry : globalMetrics.entrySet()) {
            bundle.putDouble(entry.getKey(), entry.getValue());
        }
        // The event's own attributes win over global ones of the same name.
        for (Map.Entry<String, String> entry : attributes.entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());
        }
        return bundle;
    }

    @Override
    public void sendScreenView(ScreenViewEvent screenViewEvent) {
        sendEvent(screenViewEvent);
    }

    @Override
    public void sendEvent(Event event) {
        firebaseAnalytics.logEvent(event.getName(), bundleOf(event.getAttributes()));
    }
}
