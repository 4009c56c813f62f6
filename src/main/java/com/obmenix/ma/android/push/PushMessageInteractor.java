/*
 * Contract for receiving a parsed push message and acting on it.
 */
package com.obmenix.ma.android.push;

public interface PushMessageInteractor {
    void handleMessage(PushMessage message);
}
