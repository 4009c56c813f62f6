/*
 * Single-method callback given a CoreKMLNode and a boolean value.
 */
package com.sytenix.internal.jni;

public interface CoreOnKMLNodeBalloonVisibilityChangedCallbackListener {
    void onKMLNodeBalloonVisibilityChanged(CoreKMLNode kMLNode, boolean value);
}
