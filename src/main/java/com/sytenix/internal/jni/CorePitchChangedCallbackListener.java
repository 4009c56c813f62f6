/*
 * Defines one no-argument, no-result callback method, pitchChanged, for listeners to implement.
 */
package com.sytenix.internal.jni;

public interface CorePitchChangedCallbackListener {
    void pitchChanged();
}
