/*
 * Contract for registering this device's endpoint for push delivery.
 */
package com.obmenix.ma.android.pushNotification;

public interface PushTokenManager {
    void registerPushEndpoint();
}
