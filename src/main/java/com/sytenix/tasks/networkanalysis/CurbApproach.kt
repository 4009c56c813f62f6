package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.jni.CoreCurbApproach

/**
 * Enumeration for the approach to a stop along a route. Used for calculating U-turns.
 */
public sealed class CurbApproach(internal val coreCurbApproach: CoreCurbApproach) {
    /**
     * Indicates that the vehicle can approach this location from either the curbside or
     * the driver's side.
     */
    object EitherSide: CurbApproach(CoreCurbApproach.EITHERSIDE)

    /**
     * Indicates that the vehicle must approach this location from the left side.
     */
    object LeftSide: CurbApproach(CoreCurbApproach.LEFTSIDE)

    /**
     * Indicates that the vehicle must approach this location from the right side.
     */
    object RightSide: CurbApproach(CoreCurbApproach.RIGHTSIDE)

    /**
     *  Indicates that the vehicle must not make a U-turn at this location.
     */
    object NoUTurn: CurbApproach(CoreCurbApproach.NOUTURN)

    /**
     * Indicates that the network describes no specific approach to the location.
     */
    object Unknown: CurbApproach(CoreCurbApproach.UNKNOWN)


    /**
     * Maps each core value back to its matching singleton, the inverse of the constructor argument
     * each object passes.
     */
    internal object Factory {
        fun convertToPublic(coreCurbApproach: CoreCurbApproach): CurbApproach {
            // There is no else branch, so this when compiles only while it covers every
            // CoreCurbApproach value; a new core value needs a case here and a matching object.
            return when (coreCurbApproach) {
                CoreCurbApproach.EITHERSIDE -> EitherSide
                CoreCurbApproach.LEFTSIDE -> LeftSide
                CoreCurbApproach.RIGHTSIDE -> RightSide
                CoreCurbApproach.NOUTURN -> NoUTurn
                CoreCurbApproach.UNKNOWN -> Unknown
            }
        }
    }
}
