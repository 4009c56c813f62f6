/*
 * Event named screen_viewed that stores the viewed screen's name under the attribute key screen.
 */
package com.obmenix.ma.android.analytics;

public class ScreenViewEvent extends Event {
    public static final String EVENT_NAME = "screen_viewed";
    public ScreenViewEvent(String screenName) {
        super(EVENT_NAME);
        attributes.put("screen", screenName);
    }
}
