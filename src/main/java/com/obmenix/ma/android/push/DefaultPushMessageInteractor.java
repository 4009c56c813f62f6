/*
 * Dispatches each push message to the renderer mapped to its exact runtime class.
 */
package com.obmenix.ma.android.push;

import java.util.Map;

public class DefaultPushMessageInteractor implements PushMessageInteractor {
    Map<Class<?>, PushMessageRenderer> messageRenderers;


    public DefaultPushMessageInteractor(Map<Class<?>, PushMessageRenderer> messageRenderers) {
        this.messageRenderers = messageRenderers;
    }

    @Override
    public void handleMessage(PushMessage message) {
        // Only the exact runtime class matches; with no entry, renderer is null and renderMessage
        // throws NullPointerException.
        PushMessageRenderer renderer = messageRenderers.get(message.getClass());

        renderer.renderMessage(message);

    }
}
