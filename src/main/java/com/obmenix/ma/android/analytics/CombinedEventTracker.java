/*
 * Fans events out to every sender in the injected set. Each track method builds an Event with a
 * fixed name and string attributes, and send passes that one instance to each sender in the set's
 * iteration order. Screen views use the separate sendScreenView path. With an empty set nothing is
 * sent.
 */
package com.obmenix.ma.android.analytics;

import java.util.Set;

import javax.inject.Inject;

/**
 * Builds each event once and hands it to every sender.
 */
public class CombinedEventTracker implements EventTracker {

    private final Set<Sender> senders;

    @Inject
    public CombinedEventTracker(Set<Sender> senders) {
        this.senders = senders;
    }

    /**
     * Every sender receives the same Event object and its same attribute map.
     */
    private void send(Event event) {
        for (Sender sender : senders) {
            sender.sendEvent(event);
        }
    }

    @Override
    public void trackScreenViewed(String screenName) {
        ScreenViewEvent event = new ScreenViewEvent(screenName);
        for (Sender sender : senders) {
            sender.sendScreenView(event);
        }
    }

    @Override
    public void trackPlaceViewLocationProvided(ProvidedLocationSource source) {
        Event event = new Event("place_view_location_provided");
        // The enum constant's name becomes the value, for example GPS gives "GPS".
        event.attributes.put("source", source.name());
        send(event);
    }

    @Override
    public void trackAuthenticationStart(AuthenticationAttemptReason reason) {
        Event event = new Event("authentication_start");
        event.attributes.put("reason", reason.name());
        send(event);
    }

    @Override
    public void trackMobileButtonClick() {
        // Carries no attributes and has a different name from the detailed overload below.
        send(new Event("mobile_button_click"));
    }

    @Override
    public void trackMobileButtonClick(String category, String label, String url) {
        Event event = new Event("mobile_button_click_detail");
        event.attributes.put("category", category);
        event.attributes.put("label", label);
        event.attributes.put("url", url);
        send(event);
    }

    @Override
    public void trackPermissionResult(String permission, boolean granted) {
        Event event = new Event("permission_result");
        event.attributes.put("permission", permission);
        // A granted permission is sent as the string "true" and a denied one as "false".
        event.attributes.put("granted", String.valueOf(granted));
        send(event);
    }
}
