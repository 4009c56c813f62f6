/*
 * Wraps each value of the native association-type enum in a singleton subclass. Public code
 * therefore handles a closed set of objects, and each object keeps its matching core value in
 * coreUtilityAssociationType. Core-to-public conversion goes through Factory.convertToPublic,
 * while public-to-core reads that field directly.
 */
package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityAssociationType

/**
 * Represents the utility association type.
 */
public sealed class UtilityAssociationType(
    internal val coreUtilityAssociationType: CoreUtilityAssociationType
) {
    public object Connectivity : UtilityAssociationType(
        coreUtilityAssociationType = CoreUtilityAssociationType.CONNECTIVITY
    )

    public object Containment : UtilityAssociationType(
        coreUtilityAssociationType = CoreUtilityAssociationType.CONTAINMENT
    )

    public object Attachment : UtilityAssociationType(
        coreUtilityAssociationType = CoreUtilityAssociationType.ATTACHMENT
    )

    /**
     * The three junction-edge variants differ only in the core value they carry, so keep each
     * object paired with its own distinct core constant.
     */
    public object JunctionEdgeObjectConnectivityFromSide : UtilityAssociationType(
        coreUtilityAssociationType = CoreUtilityAssociationType.JUNCTIONEDGEOBJECTCONNECTIVITYFROMSIDE
    )

    public object JunctionEdgeObjectConnectivityMidspan : UtilityAssociationType(
        coreUtilityAssociationType = CoreUtilityAssociationType.JUNCTIONEDGEOBJECTCONNECTIVITYMIDSPAN
    )

    public object JunctionEdgeObjectConnectivityToSide : UtilityAssociationType(
        coreUtilityAssociationType = CoreUtilityAssociationType.JUNCTIONEDGEOBJECTCONNECTIVITYTOSIDE
    )

    /**
     * Hands back the existing singleton instead of building a new wrapper, so two conversions of
     * the same core value give the identical object.
     */
    internal object Factory {
        /**
         * Converts the [CoreUtilityAssociationType] to a [UtilityAssociationType] object.
         */
        fun convertToPublic(coreUtilityAssociationType: CoreUtilityAssociationType): UtilityAssociationType {
            // The when has no else branch, so it must name every core value to compile; a new core
            // value needs a new object and a branch here.
            return when (coreUtilityAssociationType) {
                CoreUtilityAssociationType.CONNECTIVITY -> Connectivity
                CoreUtilityAssociationType.CONTAINMENT -> Containment
                CoreUtilityAssociationType.ATTACHMENT -> Attachment
                CoreUtilityAssociationType.JUNCTIONEDGEOBJECTCONNECTIVITYFROMSIDE -> JunctionEdgeObjectConnectivityFromSide
                CoreUtilityAssociationType.JUNCTIONEDGEOBJECTCONNECTIVITYMIDSPAN -> JunctionEdgeObjectConnectivityMidspan
                CoreUtilityAssociationType.JUNCTIONEDGEOBJECTCONNECTIVITYTOSIDE -> JunctionEdgeObjectConnectivityToSide
            }
        }
    }
}
