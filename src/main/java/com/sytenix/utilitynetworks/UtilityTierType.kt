package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityTierType

/**
 * Defines the utility tier type.
 *
 */
public sealed class UtilityTierType(internal val coreUtilityTierType: CoreUtilityTierType) {

    /**
     * A hierarchical tier type determines a primary relationship between two tiers.
     * Features in the parent tier are not necessarily associated with features in the child tier, but features in
     * the child tier must be associated with a feature in the parent.
     */
    public object Hierarchical : UtilityTierType(CoreUtilityTierType.HIERARCHICAL)

    /**
     * A partitioned tier type determines peer-to-peer relationships between features in the tier.
     * Tiers can be intersected by the partition geometry of another tier without being associated with that tier.
     */
    public object Partitioned : UtilityTierType(CoreUtilityTierType.PARTITIONED)

    /**
     * Internal, so outside code cannot build a UtilityTierType from a core value directly.
     */
    internal object Factory {

        /**
         * Converts an objectCoreUtilityTierType to a [UtilityTierType] object.
         *
         * @param coreUtilityTierType The internal [CoreUtilityTierType] received by the SDK.
         * @return the [UtilityTierType] instance that is publicly used.
         */
        fun convertToPublic(coreUtilityTierType: CoreUtilityTierType): UtilityTierType {
            // There is no else branch, so every core tier type must have a case here. Each maps to
            // one shared object, so the same core value always gives the identical instance.
            return when (coreUtilityTierType) {
                CoreUtilityTierType.HIERARCHICAL -> Hierarchical
                CoreUtilityTierType.PARTITIONED -> Partitioned
            }
        }
    }
}
