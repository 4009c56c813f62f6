/*
 * Single-method callback that receives a CoreTrackingStatus and a CoreError.
 */
package com.sytenix.internal.jni;

public interface CoreRerouteCompletedCallbackListener {
    void rerouteCompleted(CoreTrackingStatus trackingStatus, CoreError error);
}
