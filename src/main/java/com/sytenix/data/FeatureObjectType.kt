package com.sytenix.data

import com.sytenix.internal.jni.CoreFeatureObjectType

/**
 * The feature object type is the type of the feature object.
 */
public sealed class FeatureObjectType(internal val coreFeatureObjectType: CoreFeatureObjectType) {

    /**
     * Represents an unknown object type.
     */
    public object Unknown : FeatureObjectType(CoreFeatureObjectType.UNKNOWN)

    /**
     * Represents a Arcgis feature object type.
     */
    public object ArcGISFeature : FeatureObjectType(CoreFeatureObjectType.ARCGISFEATURE)

    /**
     * Represents a feature object type.
     */
    public object Feature : FeatureObjectType(CoreFeatureObjectType.FEATURE)

    public object Factory {
        /**
         * Converts a [CoreFeatureObjectType] to a [FeatureObjectType].
         */
        public fun convertToPublic(coreFeatureObjectType: CoreFeatureObjectType): FeatureObjectType {
            // This is an exhaustive when over the core enum with no else branch, so adding a core
            // constant breaks compilation until it is mapped here. The results are singletons, so
            // they can be compared by identity.
            return when (coreFeatureObjectType) {
                CoreFeatureObjectType.UNKNOWN -> Unknown
                CoreFeatureObjectType.ARCGISFEATURE -> ArcGISFeature
                CoreFeatureObjectType.FEATURE -> Feature
            }
        }
    }
}
