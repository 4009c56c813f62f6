/*
 * Single-method listener with no arguments; implementers act when startCallback is invoked.
 */
package com.sytenix.internal.jni;

public interface CoreStartCallbackCallbackListener {
    void startCallback();
}
