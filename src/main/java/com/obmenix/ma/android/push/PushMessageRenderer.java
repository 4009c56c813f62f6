/*
 * Contract for presenting one push message type, bound by the generic parameter.
 */
package com.obmenix.ma.android.push;

public interface PushMessageRenderer<T extends PushMessage> {
    void renderMessage(T pushMessage);
}
