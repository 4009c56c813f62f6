/*
 * One-method listener; stopCallback takes no arguments and returns nothing.
 */
package com.sytenix.internal.jni;

public interface CoreStopCallbackCallbackListener {
    void stopCallback();
}
