package com.sytenix.internal.jni;

/**
 * Single-method listener, so Kotlin callers can pass a lambda. The owner holds it weakly and calls
 * it when native code reports a new attribution text.
 */
public interface CoreAttributionTextChangedCallbackListener {
    void attributionTextChanged();
}
