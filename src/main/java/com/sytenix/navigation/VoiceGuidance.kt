package com.sytenix.navigation

import com.sytenix.internal.jni.CoreVoiceGuidance
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A voice guidance for a route tracker.
 */
public class VoiceGuidance internal constructor(internal val coreVoiceGuidance: CoreVoiceGuidance) {

    /** The voice guidance text. */
    public val text: String
        get() = coreVoiceGuidance.text

    /** The voice guidance type. */
    public val type: VoiceGuidanceType
        get() = VoiceGuidanceType.Factory.convertToPublic(coreVoiceGuidance.type)

    /**
     * Wraps core voice guidance objects. Text and type are read from the core on every access and
     * are not cached.
     */
    internal object Factory: WrappingFactory<CoreVoiceGuidance, VoiceGuidance>(::VoiceGuidance)
}
