package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityTierTopologyType

/**
 * Defines the utility tier topology type.
 *
 */
public sealed class UtilityTierTopologyType(internal val coreUtilityTierTopologyType: CoreUtilityTierTopologyType) {

    /**
     * Defines a utility tier topology type for connectivity within a tier across partition boundaries becomes buffered.
     */
    public object Radial : UtilityTierTopologyType(CoreUtilityTierTopologyType.RADIAL)

    /**
     * Defines a utility tier topology type for features in a tier connect to other features in the same tier only if all boundaries between them are barriers.
     */
    public object Mesh : UtilityTierTopologyType(CoreUtilityTierTopologyType.MESH)

    /**
     * Internal, so outside code gets topology types only through properties such as
     * UtilityTier.topologyType.
     */
    internal object Factory {

        /**
         * Converts an objectCoreUtilityTierTopologyType to a [UtilityTierTopologyType] object.
         *
         * @param coreUtilityTierTopologyType The internal [CoreUtilityTierTopologyType] received by the SDK.
         * @return the [UtilityTierTopologyType] instance that is publicly used.
         */
        fun convertToPublic(coreUtilityTierTopologyType: CoreUtilityTierTopologyType): UtilityTierTopologyType {
            // There is no else branch, so every core value must be listed here. Each maps to a
            // singleton object, so results can be compared by identity.
            return when (coreUtilityTierTopologyType) {
                CoreUtilityTierTopologyType.RADIAL -> Radial
                CoreUtilityTierTopologyType.MESH -> Mesh
            }
        }
    }
}
