package com.sytenix.arcgisservices

import com.sytenix.internal.jni.CoreFeatureServiceSessionType

/**
 * Enumerated type for sessions of a feature service.
 */
public sealed class FeatureServiceSessionType(
    internal val coreFeatureServiceSessionType: CoreFeatureServiceSessionType
) {

    /**
     * The session is transient in the geodatabase within the feature service.
     */
    public object Transient : FeatureServiceSessionType(CoreFeatureServiceSessionType.TRANSIENT)

    /**
     * The session is persistent in the geodatabase within the feature service.
     */
    public object Persistent : FeatureServiceSessionType(CoreFeatureServiceSessionType.PERSISTENT)

    /**
     * Maps each core session type to its singleton. The when expression has no else branch, so a
     * new core constant stops this from compiling until it gets a case.
     */
    internal object Factory {
        fun convertToPublic(coreFeatureServiceSessionType: CoreFeatureServiceSessionType) =
            when (coreFeatureServiceSessionType) {
                CoreFeatureServiceSessionType.TRANSIENT -> Transient
                CoreFeatureServiceSessionType.PERSISTENT -> Persistent
            }
    }
}
