/*
 * Callback interface that receives a CoreKMLTourStatus when the tour status changes.
 */
package com.sytenix.internal.jni;

public interface CoreTourStatusChangedCallbackCallbackListener {
    void tourStatusChangedCallback(CoreKMLTourStatus kMLTourStatus);
}
