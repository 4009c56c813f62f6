/*
 * Single-method callback interface whose scaleChanged method takes no arguments and returns
 * nothing.
 */
package com.sytenix.internal.jni;

public interface CoreScaleChangedCallbackListener {
    void scaleChanged();
}
