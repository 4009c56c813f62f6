package com.sytenix.raster

import com.sytenix.internal.jni.CoreSlopeType

/**
 * Slope type options.
 */
public sealed class SlopeType(internal val coreSlopeType: CoreSlopeType) {

    /** No slope calculation. */
    public object None: SlopeType(CoreSlopeType.NONE)

    /** Slope measured in degrees. */
     public object Degree: SlopeType(CoreSlopeType.DEGREE)

    /** Slope measured in percent. */
    public object PercentRise: SlopeType(CoreSlopeType.PERCENTRISE)

    /** Slope measured in scale/meters. */
    public object Scaled: SlopeType(CoreSlopeType.SCALED)

    internal object Factory {
        /**
         * Each core value maps to one shared singleton object, so results can be compared by
         * identity.
         */
        fun convertToPublic(coreSlopeType: CoreSlopeType): SlopeType {
            // No else branch, so a new CoreSlopeType value must be mapped here before this
            // compiles.
            return when (coreSlopeType) {
                CoreSlopeType.NONE -> None
                CoreSlopeType.DEGREE -> Degree
                CoreSlopeType.PERCENTRISE -> PercentRise
                CoreSlopeType.SCALED -> Scaled
            }
        }
    }
}
