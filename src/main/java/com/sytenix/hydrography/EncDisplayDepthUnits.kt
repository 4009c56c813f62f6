package com.sytenix.hydrography

import com.sytenix.internal.jni.CoreENCDisplayDepthUnits

/**
 * The depth units in the display settings.
 */
public sealed class EncDisplayDepthUnits private constructor(internal val coreEncDisplayDepthUnits: CoreENCDisplayDepthUnits) {
    /**
     * Displays depth units in meters.
     */
    public object Meters : EncDisplayDepthUnits(CoreENCDisplayDepthUnits.METERS)

    /**
     * Displays depth units in feet.
     */
    public object Feet : EncDisplayDepthUnits(CoreENCDisplayDepthUnits.FEET)

    /**
     * Displays depth units in fathoms.
     */
    public object Fathoms : EncDisplayDepthUnits(CoreENCDisplayDepthUnits.FATHOMS)

    internal object Factory {
        /**
         * Exhaustive with no else branch, so a new core depth unit must be mapped here before this
         * compiles. Each case returns the shared singleton object.
         */
        fun convertToPublic(coreEncDisplayDepthUnits: CoreENCDisplayDepthUnits): EncDisplayDepthUnits =
            when (coreEncDisplayDepthUnits) {
                CoreENCDisplayDepthUnits.METERS -> Meters
                CoreENCDisplayDepthUnits.FEET -> Feet
                CoreENCDisplayDepthUnits.FATHOMS -> Fathoms
            }
    }
}
