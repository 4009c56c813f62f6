/*
 * A push message that can be shown as a notification; subclasses supply its title, body and
 * channel id.
 */
package com.obmenix.ma.android.push;

import java.util.Map;

public abstract class DisplayableMessage extends PushMessage {
    protected DisplayableMessage(Map<String, String> data) {
        super(data);
    }

    public abstract String getTitle();
    public abstract String getBody();
    public abstract String getChannelId();
}
