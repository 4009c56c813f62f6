/*
 * Callback interface that receives a changed total duration as a double.
 */
package com.sytenix.internal.jni;

public interface CoreTotalDurationChangedCallbackCallbackListener {
    void totalDurationChangedCallback(double value);
}
