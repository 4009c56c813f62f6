/*
 * Callback interface that receives a CoreTrackingStatus when the tracking status changes.
 */
package com.sytenix.internal.jni;

public interface CoreTrackingStatusChangedCallbackListener {
    void trackingStatusChanged(CoreTrackingStatus trackingStatus);
}
