package com.sytenix.internal.jni;

/**
 * Single-method listener, so Kotlin callers can pass a lambda. The owner holds it weakly and calls
 * it when native code reports the event.
 */
public interface CoreAutoPanModeChangedCallbackListener {
    void autoPanModeChanged(CoreLocationDisplayAutoPanMode autoPanMode);
}
