package com.sytenix.arcgisservices

import com.sytenix.internal.jni.CoreFeatureServiceCapabilities
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Capabilities and rules of a feature service.
 */
public class FeatureServiceCapabilities(
    internal val coreFeatureServiceCapabilities: CoreFeatureServiceCapabilities
) {
    /**
     * Indicates whether this feature service supports the creation of features.
     */
    public val supportsCreate: Boolean
        get() = coreFeatureServiceCapabilities.supportsCreate

    /**
     * Indicates whether this feature service supports the deletion of features.
     */
    public val supportsDelete: Boolean
        get() = coreFeatureServiceCapabilities.supportsDelete

    /**
     * Indicates whether this feature service supports editing of features.
     */
    public val supportsEditing: Boolean
        get() = coreFeatureServiceCapabilities.supportsEditing

    /**
     * Indicates whether this feature service supports the querying of features.
     */
    public val supportsQuery: Boolean
        get() = coreFeatureServiceCapabilities.supportsQuery

    /**
     * Indicates whether this feature service is enabled for syncing.
     */
    public val supportsSync: Boolean
        get() = coreFeatureServiceCapabilities.supportsSync

    /**
     * Indicates whether this feature service supports the updating of features.
     */
    public val supportsUpdate: Boolean
        get() = coreFeatureServiceCapabilities.supportsUpdate

    /**
     * Wraps a CoreFeatureServiceCapabilities through the primary constructor. Each flag is read
     * from the core object on every access. supportsEditing is its own core value and is not
     * worked out here from supportsCreate, supportsDelete or supportsUpdate.
     */
    internal object Factory : WrappingFactory<CoreFeatureServiceCapabilities,
        FeatureServiceCapabilities>(::FeatureServiceCapabilities)
}
