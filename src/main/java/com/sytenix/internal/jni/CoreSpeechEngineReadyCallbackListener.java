/*
 * Single-method listener; implementers receive the element reference passed with speech-engine
 * readiness.
 */
package com.sytenix.internal.jni;

public interface CoreSpeechEngineReadyCallbackListener {
    void speechEngineReady(CoreElementReference elementReference);
}
