/*
 * Receives the new boolean value each time a visibility change is reported.
 */
package com.sytenix.internal.jni;

public interface CoreVisibilityChangedCallbackListener {
    void visibilityChanged(boolean value);
}
