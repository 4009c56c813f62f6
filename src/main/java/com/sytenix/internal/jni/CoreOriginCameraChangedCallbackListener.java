/*
 * Callback interface with a single no-argument method, originCameraChanged.
 */
package com.sytenix.internal.jni;

public interface CoreOriginCameraChangedCallbackListener {
    void originCameraChanged();
}
