/*
 * Event sender that writes each event's toString form to the Android log at info level, under the
 * SCFEventTracking tag.
 */
package com.obmenix.ma.android.analytics;

import android.util.Log;

import javax.inject.Inject;

public class LogcatEventSender implements EventTracker.Sender {

    @Inject
    public LogcatEventSender() {

    }

    @Override
    public void sendScreenView(ScreenViewEvent screenViewEvent) {

    }

    @Override
    public void sendEvent(Event event) {
        Log.i("SCFEventTracking", event.toString());
    }
}
