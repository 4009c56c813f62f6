/*
 * Hands each new voice guidance object to the implementer through its one callback method.
 */
package com.sytenix.internal.jni;

public interface CoreNewVoiceGuidanceCallbackListener {
    void newVoiceGuidance(CoreVoiceGuidance voiceGuidance);
}
