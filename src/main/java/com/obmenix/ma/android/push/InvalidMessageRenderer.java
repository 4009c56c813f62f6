/*
 * Handles unrecognized push messages by logging an error through Sentry's logcat adapter and
 * showing nothing.
 */
package com.obmenix.ma.android.push;

import io.sentry.android.core.SentryLogcatAdapter;

public class InvalidMessageRenderer implements PushMessageRenderer<InvalidMessage> {
    @Override
    public void renderMessage(InvalidMessage pushMessage) {
        SentryLogcatAdapter.e("SCF", "Invalid Message Sent via Push");
    }
}
