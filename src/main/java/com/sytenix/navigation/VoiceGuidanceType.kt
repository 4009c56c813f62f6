/*
 * Translates core voice guidance type values into one of three singleton public objects, each of
 * which keeps the core value it was built from.
 */
package com.sytenix.navigation

import com.sytenix.internal.jni.CoreVoiceGuidanceType

/**
 * Enumeration of different types of voice guidance
 */
public sealed class VoiceGuidanceType private constructor(
    internal val coreVoiceGuidanceType: CoreVoiceGuidanceType
) {
    public object ApproachingManeuver : VoiceGuidanceType(CoreVoiceGuidanceType.APPROACHINGMANEUVER)
    public object AtManeuver : VoiceGuidanceType(CoreVoiceGuidanceType.ATMANEUVER)
    public object ApproachingDestination : VoiceGuidanceType(CoreVoiceGuidanceType.APPROACHINGDESTINATION)

    internal object Factory {
        /**
         * With no else branch the when must stay exhaustive, so each new core constant needs its
         * own object and branch here.
         */
        public fun convertToPublic(coreVoiceGuidanceType: CoreVoiceGuidanceType): VoiceGuidanceType = when (coreVoiceGuidanceType) {
            CoreVoiceGuidanceType.APPROACHINGMANEUVER -> ApproachingManeuver
            CoreVoiceGuidanceType.ATMANEUVER -> AtManeuver
            CoreVoiceGuidanceType.APPROACHINGDESTINATION -> ApproachingDestination
        }
    }
}
