/*
 * Defines one no-argument, no-result callback method, playCallback, for listeners to implement.
 */
package com.sytenix.internal.jni;

public interface CorePlayCallbackCallbackListener {
    void playCallback();
}
