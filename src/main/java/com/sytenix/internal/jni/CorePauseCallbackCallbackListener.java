/*
 * Callback interface with a single no-argument method, pauseCallback.
 */
package com.sytenix.internal.jni;

public interface CorePauseCallbackCallbackListener {
    void pauseCallback();
}
