/*
 * Callback interface with one no-argument method for a total duration event.
 */
package com.sytenix.internal.jni;

public interface CoreTotalDurationCallbackCallbackListener {
    void totalDurationCallback();
}
