/*
 * Single-method callback with no arguments or return value, so no rotation value arrives.
 */
package com.sytenix.internal.jni;

public interface CoreRotationChangedCallbackListener {
    void rotationChanged();
}
