package com.sytenix.internal.jni;

/**
 * Single-method listener, so Kotlin callers can pass a lambda. The owner holds it weakly and calls
 * it when native code asks for a new frame.
 */
public interface CoreDrawRequestedCallbackListener {
    void drawRequested();
}
